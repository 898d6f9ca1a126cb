// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt). It keeps
// what it is given and answers through the registered callbacks. The public fields play the person
// at its screens: the account at the login view, whether an order gets paid (never, unless a test
// sets it), the age for the real-name check and the minutes of play left.
package com.game.sdk;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.reconstract.listeners.BindCallback;
import com.game.sdk.reconstract.listeners.InitCallback;
import com.game.sdk.reconstract.listeners.LoginCallback;
import com.game.sdk.reconstract.listeners.LogoutCallback;
import com.game.sdk.reconstract.listeners.PurchaseCallback;
import com.game.sdk.reconstract.listeners.RegistRealNameCallback;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.model.User;

public class Platform {
    private static final String TAG = "Platform";
    private static Platform mInstance;

    public User account;
    public boolean paid;
    public Integer age;
    public int playTimeLeft;

    public boolean loggedIn;
    public boolean showLoginViewAuto;
    public Purchase lastPurchase;
    public String[] lastRole;
    public int roleCreated;
    public int guidesOver;
    public Activity floatView;
    public Activity resumed;
    public Activity paused;
    public boolean exited;
    public int[] lastGrantResults;
    public BindCallback bindCallback;

    private LoginCallback loginCallback;
    private LogoutCallback logoutCallback;
    private PurchaseCallback purchaseCallback;
    private InitCallback initCallback;
    private RegistRealNameCallback realNameCallback;

    public static Platform getInstance() {
        if (mInstance == null) {
            mInstance = new Platform();
        }
        return mInstance;
    }

    public void setShouldShowLoginViewAuto(boolean auto) {
        showLoginViewAuto = auto;
    }

    public void setCallbacks(LoginCallback login, LogoutCallback logout, PurchaseCallback purchase,
                             InitCallback init, BindCallback bind, RegistRealNameCallback realName) {
        loginCallback = login;
        logoutCallback = logout;
        purchaseCallback = purchase;
        initCallback = init;
        bindCallback = bind;
        realNameCallback = realName;
    }

    public void initPlatform(Activity activity, String appId) {
        Log.d(TAG, "initPlatform appId=" + appId);
        if (appId == null || appId.isEmpty()) {
            initCallback.initFail();
            return;
        }
        initCallback.initSuccess();
        if (showLoginViewAuto) {
            login();
        }
    }

    public void login() {
        loggedIn = account != null;
        if (loggedIn) {
            loginCallback.loginSuccess(account);
        } else {
            loginCallback.loginCancel("login view closed");
        }
    }

    public boolean isLogin() {
        return loggedIn;
    }

    public void logout() {
        loggedIn = false;
        logoutCallback.onLogoutSuccess();
    }

    public void loginSwitch() {
        login();
    }

    public void pay(Activity activity, Purchase purchase) {
        lastPurchase = purchase;
        if (paid) {
            purchaseCallback.onSuccess(purchase.orderId, purchase);
        } else {
            purchaseCallback.onFail("not paid");
        }
    }

    public void realNameCheck() {
        if (age == null) {
            realNameCallback.registRealNameFailed();
        } else if (age < 8) {
            realNameCallback.registRealNameSuccChild();
        } else if (age < 16) {
            realNameCallback.registRealNameSuccMinor8To15();
        } else if (age < 18) {
            realNameCallback.registRealNameSuccMinor16To17();
        } else {
            realNameCallback.registRealNameSuccAudlt();
        }
    }

    public int userPlayTimeLeft() {
        return playTimeLeft;
    }

    public void creatRole() {
        Log.d(TAG, "creatRole");
        roleCreated++;
    }

    public void overBeginnerGuide() {
        Log.d(TAG, "overBeginnerGuide");
        guidesOver++;
    }

    public void updateRole(String level, String name, String zone, String id) {
        Log.d(TAG, "updateRole " + level + " " + name + " " + zone + " " + id);
        lastRole = new String[]{level, name, zone, id};
    }

    public void startFloatView(Activity activity) {
        Log.d(TAG, "startFloatView");
        floatView = activity;
    }

    public void floatResume(Activity activity) {
        Log.d(TAG, "floatResume");
        resumed = activity;
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
        paused = activity;
    }

    public void exit() {
        Log.d(TAG, "exit");
        exited = true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
        lastGrantResults = grantResults;
    }
}
