/*
 * Starts the third-party Platform and turns each of its callbacks into a numeric action code sent
 * to the game through SDKCentral.makeCallBack. init runs on the UI thread of the stored Activity
 * and builds six callbacks. It registers them with setCallbacks and then calls initPlatform with
 * the configured app id. Application-level setup is separate: initApplication and
 * attachBaseContext pass straight to GMSDK. initApp sets the Platform debug flag from config and
 * then calls init(Context) by reflection on each class named by readMiliModels. A login success
 * fills the shared SDKUser info and calls loginVerify, which sends code 200.
 */
package com.gm88.thirdskeleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.game.sdk.GMSDK;
import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.BindCallback;
import com.game.sdk.reconstract.listeners.InitCallback;
import com.game.sdk.reconstract.listeners.LoginCallback;
import com.game.sdk.reconstract.listeners.LogoutCallback;
import com.game.sdk.reconstract.listeners.PurchaseCallback;
import com.game.sdk.reconstract.listeners.RegistRealNameCallback;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.model.User;
import com.gm88.gmcore.SDKConfigManager;
import com.gm88.gmcore.SDKUserInfo;
import com.gm88.gmutils.SDKLog;

import java.lang.reflect.Method;
import java.util.List;

public class SDKInit {
    private static final String TAG = SDKInit.class.toString();

    protected static void init() {
        SDKLog.d(TAG, "start init");
        // Reads the Activity stored by SDKCentral.init; if it is null, setup is abandoned and no
        // init callback is ever sent.
        final Activity context = SDKCentral.getActivity();
        if (null == context) {
            SDKLog.e(TAG, "init failed, context is null !!!");
            return;
        }
        // All Platform setup runs on the UI thread, and init returns before it finishes; the
        // outcome only arrives through initCallback.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Platform.getInstance().setShouldShowLoginViewAuto(true);

                LoginCallback loginCallback = new LoginCallback() {
                    @Override
                    public void loginSuccess(User user) {
                        SDKLog.d(TAG, "login succ...");
                        // Reuses any existing SDKUserInfo, so fields not set here keep their
                        // values; otherwise a new one is created.
                        SDKUserInfo userInfo = SDKUser.getInstance().getUserInfo();
                        if (userInfo == null) {
                            userInfo = new SDKUserInfo();
                        }
                        userInfo.setGmUserName(user.getNickName());
                        userInfo.setGmUserToken(user.getToken());
                        userInfo.setGmUserUid(user.getUid());
                        SDKUser.getInstance().setUserInfo(userInfo);
                        // loginVerify marks the user as logged in and sends code 200 with the uid,
                        // nickname and token.
                        SDKUser.getInstance().loginVerify();
                    }
                    @Override
                    public void loginFail(String s) {
                        SDKLog.d(TAG, "login failed...:" + s);
                        // Failure sends 201 and cancel sends 202, each with the Platform's text
                        // appended.
                        SDKCentral.makeCallBack(201, "登陆验证失败:"+s);
                    }
                    @Override
                    public void loginCancel(String s) {
                        SDKLog.d(TAG, "loginCancel...:" + s);
                        SDKCentral.makeCallBack(202, "登陆验证取消:"+s);
                    }
                };
                LogoutCallback logoutCallback=new LogoutCallback() {
                    @Override
                    public void onLogoutSuccess() {
                        // Only clears the login flag; the stored user info stays until
                        // SDKUser.logout clears it.
                        SDKUser.getInstance().setmIsLogin(false);
                        SDKCentral.makeCallBack(300, "User logout Succ...");
                    }
                    @Override
                    public void onLogoutFail() {
                        SDKCentral.makeCallBack(301, "User logout Failed...");
                    }

                };
                PurchaseCallback purchaseCallback =new PurchaseCallback() {
                    @Override
                    public void onSuccess(String s, Purchase purchase) {
                        // A successful payment sends 400 with an empty string; neither the order
                        // text nor the Purchase object is passed on.
                        SDKCentral.makeCallBack(400, "");
                    }

                    @Override
                    public void onFail(String s) {
                        SDKCentral.makeCallBack(401, "pay failed:" + s);
                    }

                    @Override
                    public void onCancel(String s) {
                        SDKCentral.makeCallBack(402, "pay cancel:" + s);
                    }
                };
                InitCallback initCallback = new InitCallback() {
                    @Override
                    public void initSuccess() {
                        // The flag is set before the callback, so a listener that calls login
                        // straight away passes the isInitSucc check in SDKUser.login.
                        SDKCentral.getInstance().setInitSucc(true);
                        SDKCentral.makeCallBack(100, "INIT_SUCCESS");
                    }
                    @Override
                    public void initFail() {
                        SDKCentral.getInstance().setInitSucc(false);
                        SDKCentral.makeCallBack(101, "INIT_FALIED");
                    }
                };
                // bind type: 1 = phone, 2 = ID
                BindCallback bindCallback=new BindCallback() {
                    @Override
                    public void bindSuccess(int supportBindType) {
                        // Codes follow one pattern: 10xx for type 1 and 11xx for type 2, with the
                        // last digit naming the event (1 success, 2 failure, 3 bound, 4 not bound,
                        // 5 query failed). For example, bindSuccess(2) sends 1101. Any other type
                        // sends nothing.
                        if (supportBindType == 1)
                            SDKCentral.makeCallBack(1001, "ACTION_BINDPHONE_SUCCESS");
                        else if (supportBindType == 2)
                            SDKCentral.makeCallBack(1101, "ACTION_BINDID_SUCCESS");
                    }

                    @Override
                    public void bindFailed(int supportBindType) {
                        if (supportBindType == 1)
                            SDKCentral.makeCallBack(1002, "ACTION_BINDPHONE_FAILED");
                        else if (supportBindType == 2)
                            SDKCentral.makeCallBack(1102, "ACTION_BINDID_FAILED");
                    }

                    @Override
                    public void isBinded(int supportBindType) {
                        if (supportBindType == 1)
                            SDKCentral.makeCallBack(1003, "ACTION_QUERYPHONE_ISBIND");
                        else if (supportBindType == 2)
                            SDKCentral.makeCallBack(1103, "ACTION_QUERYID_ISBIND");
                    }

                    @Override
                    public void notBinded(int supportBindType) {
                        if (supportBindType == 1)
                            SDKCentral.makeCallBack(1004, "ACTION_QUERYPHONE_NOTBIND");
                        else if (supportBindType == 2)
                            SDKCentral.makeCallBack(1104, "ACTION_QUERYID_NOTBIND");
                    }

                    @Override
                    public void queryFailed(int supportBindType)
                    {
                        if (supportBindType == 1)
                            SDKCentral.makeCallBack(1005, "ACTION_QUERYBINDPHONE_FAILED");
                        else if (supportBindType == 2)
                            SDKCentral.makeCallBack(1105, "ACTION_QUERYBINDID_FAILED");
                    }

                };
                RegistRealNameCallback registRealNameCallback=new RegistRealNameCallback() {
                    @Override
                    public void registRealNameSuccChild() {
                        // Every real-name result uses code 609 and carries an Integer in obj
                        // rather than a String: 601 to 604 for the success categories and 600 for
                        // failure.
                        SDKCentral.makeCallBack(609, 601);
                    }

                    @Override
                    public void registRealNameSuccMinor8To15() {
                        SDKCentral.makeCallBack(609, 602);
                    }

                    @Override
                    public void registRealNameSuccMinor16To17() {
                        SDKCentral.makeCallBack(609, 603);

                    }

                    @Override
                    public void registRealNameSuccAudlt() {
                        SDKCentral.makeCallBack(609, 604);

                    }

                    @Override
                    public void registRealNameFailed() {
                        SDKCentral.makeCallBack(609, 600);

                    }

                    // This callback sends nothing to the game.
                    @Override
                    public void realnameCallback() {

                    }
                };
                // The callbacks are handed over before initPlatform is called, so initCallback is
                // already in place when initialization starts.
                Platform.getInstance().setCallbacks(loginCallback,logoutCallback,purchaseCallback,initCallback,bindCallback,registRealNameCallback);
                Platform.getInstance().initPlatform(context, SDKConfigManager.getInstance(context).getAppId());
            }
        });
    }

    public static void getDebug(Context appContext) {
        SDKLog.e(TAG, "start  getDebug");
        // Only the exact value "release" turns debug off; any other value, including a different
        // letter case, turns it on.
        String mode = SDKConfigManager.getInstance(appContext).getValue("gameinfo", "appMode");
        if (mode.equals("release")) {
            Config.setIsDebug(false);
        } else {
            Config.setIsDebug(true);
        }
    }

    protected static void initApplication(Application appContext) {
        GMSDK.initApp(appContext);
    }

    protected static void initApp(Context appContext) {
        // The debug flag is set before any model's init method runs.
        getDebug(appContext);
        initMiliModels(appContext);
    }

    protected static void attachBaseContext(Context base) {
        GMSDK.attachBaseContext(base);
    }

    private static void initMiliModels(Context appContext) {
        List<String> result = SDKConfigManager.getInstance(appContext).readMiliModels();
        // A null list means there are no models to load.
        if (result == null) {
            return;
        }
        for (String modelName : result) {
            try {
                Class<?> clazz = Class.forName(modelName);
                // getDeclaredMethod finds only an init(Context) declared on the class itself, not
                // an inherited one. Because the Class object is passed as the receiver, the call
                // works for a static init.
                Method init = clazz.getDeclaredMethod("init", Context.class);
                init.invoke(clazz, appContext);
            } catch (Exception e) {
                SDKLog.e(TAG, "init modle error， model name:" + modelName, e);
            }
        }
    }
}
