// Replacement for the core library's adapter interface: what the core calls on the channel adapter.
package com.gm88.gmcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.gm88.gmcore.GmListener;

import java.util.Map;

public interface ISDKCentral {
    void setListener(GmListener listener);

    void setActivity(Activity activity);

    void initApplication(Application application);

    String getChannel(Activity appContext);

    void initGM(Context appContext);

    boolean requestPermissions(Activity activity);

    void init(Activity activity);

    void pay(Map<String, String> payInfo);

    void pay(String payInfo);

    void onStart();

    void onResume();

    void onRestart();

    void onAttachedToWindow();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();

    void getSysSetting();

    int getPlayTimeLeft();

    void getRealNameCheck();

    void quitDialog();

    void quit();

    void setShareBitmap(Bitmap shareBitmap);

    String getAppId();

    String getAppKey();

    String getChannelId();

    String getUserId();

    void submitRoleInfo(Map<String, String> roleinfo);

    void submitRoleInfo(String json);
}
