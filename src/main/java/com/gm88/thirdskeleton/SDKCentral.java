/*
 * Bridges the game-facing core interface to the third-party Platform singleton, using one lazily
 * created instance. That instance holds the game's listener, the current Activity and the
 * init-success flag. Lifecycle calls mostly only log; resume, pause, destroy and permission
 * results are forwarded to Platform. Both pay overloads turn their input into a pay bean through
 * SDKUtil and hand it to SDKPay. Role data is normalised into a map and passed to Platform.
 * makeCallBack is the single route by which SDKInit and SDKUser results reach the game, so
 * setListener must come before init.
 */
package com.gm88.thirdskeleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;

import com.game.sdk.Platform;
import com.gm88.gmcore.GM;
import com.gm88.gmcore.GmListener;
import com.gm88.gmcore.SDKConfigManager;
import com.gm88.gmcore.SDKUserInfo;
import com.gm88.gmcore.SDKUtil;
import com.gm88.gmcore.core.ISDKCentral;
import com.gm88.gmutils.SDKLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SDKCentral implements ISDKCentral {
    private static final String TAG = SDKCentral.class.toString();
    /**
     * Created on the first getInstance call and kept for the life of the process; there is no
     * locking around creation.
     */
    private static SDKCentral mInstance;
    /**
     * Stays null until setListener gets a non-null value; makeCallBack reads it on every result.
     */
    private GmListener mListener; // SDK回调函数
    private Activity mActivity;
    /**
     * Written only by SDKInit's init callbacks; SDKUser.login reads it and refuses to start a
     * platform login while it is false.
     */
    private boolean initSucc = false;

    private SDKCentral() {
    }

    public static SDKCentral getInstance() {
        if (mInstance == null) {
            mInstance = new SDKCentral();
        }
        return mInstance;
    }

    /**
     * Static so SDKInit and SDKUser can reach the Activity without holding the instance; it
     * returns null until setActivity or init stores one.
     */
    public static Activity getActivity() {
        return getInstance().mActivity;
    }

    @Override
    public void setListener(GmListener listener) {
        // A null listener is ignored and any earlier listener is kept.
        if (null == listener) {
            SDKLog.d(TAG, "回调不能为空，请设置listener");
            return;
        }

        this.mListener = listener;
    }

    /**
     * 获取SDK初始化状态
     *
     * @return 初始化完成标记 true：初始化完成 false:初始化未完成
     */
    public boolean isInitSucc() {
        return initSucc;
    }

    /**
     * 设置SDK初始化状态
     *
     * @param isSucc true:初始化完成 false:初始化未完成
     */
    public void setInitSucc(boolean isSucc) {
        this.initSucc = isSucc;
    }

    /**
     * 设置当前活动Activity
     *
     * @param activity
     */
    @Override
    public void setActivity(Activity activity) {
        // A null Activity is ignored, so the previously stored one stays in use.
        if (null == activity) {
            SDKLog.d(TAG, "[setActivity]  activity is null");
            return;
        }

        this.mActivity = activity;
    }

    /**
     * 初始化application
     *
     * @param application
     */
    @Override
    public void initApplication(Application application) {
        SDKLog.d(TAG, "init Application ... ");
        SDKInit.initApplication(application);
    }

    @Override
    public String getChannel(Activity appContext) {
        return "";
    }

    @Override
    public void initGM(Context appContext) {
        // Sets the Platform debug flag from config, then loads the configured model classes by
        // reflection.
        SDKInit.initApp(appContext);
    }

    @Override
    public boolean requestPermissions(Activity activity) {
        return false;
    }

    /**
     * 获取SDK回调函数
     *
     * @return GM 参数回调函数
     */
    protected GmListener getListener() {
        return this.mListener;
    }

    /**
     * 将base context交给第三方SDK
     */
    public void attachBaseContext(Context base) {
        SDKInit.attachBaseContext(base);
    }

    @Override
    public void init(Activity activity) {
        // Without a listener, init stops here, because the init result codes 100 and 101 could not
        // be delivered.
        if (!hasSetListener()) {
            return;
        }

        SDKLog.d(TAG, "init ... ");
        // Stored before SDKInit.init because that method reads the Activity back through
        // getActivity. Unlike setActivity, a null is stored here too, and SDKInit then logs an
        // error and stops.
        mActivity = activity;
        SDKInit.init();
    }

    private boolean hasSetListener() {
        if (this.mListener == null) {
            SDKLog.w(TAG, "did not set the listener. init failed");
            return false;
        }

        return true;
    }

    @Override
    public void pay(Map<String, String> payInfo) {
        SDKLog.d(TAG, "pay with map params...");
        // Both pay overloads end in SDKPay.pay; the outcome comes back through SDKInit's purchase
        // callback as code 400, 401 or 402.
        SDKPay.getInstance().pay(SDKUtil.buildSDKPayInfoBean(payInfo));
    }


    @Override
    public void pay(String payInfo) {
        SDKLog.d(TAG, "pay with json params...");
        SDKPay.getInstance().pay(SDKUtil.buildSDKPayInfoBean(payInfo));
    }

    @Override
    public void onStart() {
        SDKLog.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        SDKLog.d(TAG, "onResume");
        // Uses the stored Activity, not one passed in by the caller.
        Platform.getInstance().floatResume(SDKCentral.getActivity());
    }

    @Override
    public void onRestart() {
        SDKLog.d(TAG, "onRestart");
    }

    @Override
    public void onAttachedToWindow() {
        SDKLog.d(TAG, "onAttachedToWindow");
    }

    @Override
    public void onPause() {
        SDKLog.d(TAG, "onPause");
        Platform.getInstance().onPause(SDKCentral.getActivity());
    }

    @Override
    public void onStop() {
        SDKLog.d(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        SDKLog.d(TAG, "onDestroy");
        Platform.getInstance().exit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        SDKLog.d(TAG, "onNewIntent");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKLog.d(TAG, "onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The Platform is told first, and only then is the call logged.
        Platform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKLog.d(TAG, "onRequestPermissionsResult");

    }

    @Override
    public void onBackPressed() {
        SDKLog.d(TAG, "onBackPressed");
        // A back press always leads to the quit dialog.
        quitDialog();
    }




    @Override
    public void getSysSetting() {
    }

    @Override
    public int getPlayTimeLeft() {
        return Platform.getInstance().userPlayTimeLeft();
    }

    @Override
    public void getRealNameCheck() {
        Platform.getInstance().realNameCheck();
    }

    @Override
    public void quitDialog() {
        // The dialog is posted to the UI thread of the stored Activity, so an Activity must have
        // been set first.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GM.showQuitDialg();
            }
        });
    }

    @Override
    public void quit() {
        // Closes nothing itself; it only sends code 500 with "game_exit" to the listener, which
        // decides how to leave.
        makeCallBack(500, "game_exit");
    }

    @Override
    public void setShareBitmap(Bitmap shareBitmap) {

    }

    @Override
    public String getAppId() {
        // Config is looked up with the current Activity as context; getAppKey and getChannelId do
        // the same.
        return SDKConfigManager.getInstance(getActivity()).getAppId();
    }

    @Override
    public String getAppKey() {
        return SDKConfigManager.getInstance(getActivity()).getAppKey();
    }

    @Override
    public String getChannelId() {
        return SDKConfigManager.getInstance(getActivity()).getChannelId();
    }

    @Override
    public String getUserId() {
        // An empty string is returned both when the user is not logged in and when no user info
        // exists, so callers cannot tell these two cases apart.
        if (!SDKUser.getInstance().isLogin()) {
            SDKLog.w(TAG, "user is not on login success status");
            return "";
        }

        SDKUserInfo userInfo = SDKUser.getInstance().getUserInfo();
        if (userInfo == null) {
            SDKLog.w(TAG, "userInfo is null");
            return "";
        }

        return userInfo.getGmUserUid();
    }

    @Override
    public void submitRoleInfo(Map<String, String> roleinfo) {
        // Reads the keys dataType, roleLevel, roleName, roleId and, below, zoneName, which is
        // passed on as the server id.
        final String dataType = roleinfo.get("dataType");
        String game_level = roleinfo.get("roleLevel");
        String role_name = roleinfo.get("roleName");
        String role_id = roleinfo.get("roleId");
        SDKLog.d(TAG, "dataType -->" + dataType + "/t  game_level-->" + game_level + "/t role_name-->" + role_name + "/t role_id-->" + role_id);
        // A missing or empty roleName falls back to the nickname stored at login.
        if (role_name == null || role_name.isEmpty()) {
            role_name = SDKUser.getInstance().getUserInfo().getGmUserName();
        }
        String server_id = roleinfo.get("zoneName");
        // Only "2" (creatRole) and "5" (overBeginnerGuide) trigger Platform actions, while "1",
        // "3" and "4" just log. Any other value skips the switch, but updateRole below still runs
        // in every case.
        switch (dataType) {
            case "1":
                SDKLog.d(TAG, "ROLEINFO_ENTERING");
                break;
            case "2":
                Platform.getInstance().creatRole();
                break;
            case "3":
                SDKLog.d(TAG, "ROLEINFO_UPGRADE");
                break;
            case "4":
                SDKLog.d(TAG, "_ROLEINFO_EXIT");
                break;
            case "5":
                //新手引导结束
                Platform.getInstance().overBeginnerGuide();
                break;
        }
        Platform.getInstance().updateRole(game_level, role_name, server_id, role_id);
    }

    @Override
    public void submitRoleInfo(String json) {
        // Flattens the top-level JSON keys into a string map; getString turns non-string values
        // into text, so {"dataType":2} yields "2".
        Map<String, String> roleinfo = new HashMap<>();
        try {
            JSONObject role = new JSONObject(json);
            Iterator<String> keys = role.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                roleinfo.put(key, role.getString(key));
            }
        } catch (JSONException e) {
            // On malformed JSON the error is logged and nothing is submitted.
            SDKLog.e(TAG, "submitRoleInfo json error", e);
            return;
        }
        submitRoleInfo(roleinfo);
    }

    /**
     * Builds a Message whose what field is the action code and whose obj field is the payload,
     * then calls the listener directly on the current thread. For example, makeCallBack(500,
     * "game_exit") gives what=500 and obj="game_exit". When no listener is set, the result is
     * dropped after a warning.
     */
    protected static void makeCallBack(int actionCode, Object msgObject) {
        if (getInstance().getListener() == null) {
            SDKLog.w(TAG, "game did not set the listener...");
            return;
        }
        Message msg = new Message();
        msg.what = actionCode;
        msg.obj = msgObject;
        getInstance().getListener().onCallBack(msg);
    }

}
