/*
 * Keeps the game's login state and user info, and forwards user actions to Platform on the UI
 * thread of SDKCentral's Activity. The login flag is set only by loginVerify, which SDKInit calls
 * on login success. The flag is cleared by the Platform logout callback and by logout. Methods
 * that post work need an Activity already stored in SDKCentral. Several members do nothing:
 * showAd, showShare, bindVisitor and registRealName are empty or only log. showUserCenter and
 * hideToolBar post empty runnables.
 */
package com.gm88.thirdskeleton;

import com.game.sdk.Platform;
import com.gm88.gmcore.SDKUserInfo;
import com.gm88.gmcore.core.ISDKUser;
import com.gm88.gmutils.SDKLog;

import org.json.JSONObject;

public class SDKUser implements ISDKUser {
    private static final String TAG = SDKUser.class.toString();
    private static SDKUser mInstance;
    /**
     * Set by SDKInit on login success; it is null before login and after logout.
     */
    private SDKUserInfo mUserInfo = null;

    /**
     * Kept apart from Platform.isLogin: login checks this flag, while logout and loginSwitch check
     * the Platform's own state.
     */
    private boolean mIsLogin;

    private SDKUser() {
        mIsLogin = false;
    }

    public static SDKUser getInstance() {
        if (mInstance == null) {
            mInstance = new SDKUser();
        }
        return mInstance;
    }

    @Override
    public void showAd(String codeId, String userId) {
    }

    @Override
    public void showShare(String type, String count) {
    }

    @Override
    public void bindVisitor() {
    }

    @Override
    public void login() {
        SDKLog.d(TAG, "start login...");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When already logged in, or before a successful init, only a log line is written
                // and no callback reaches the game.
                if (isLogin()) {
                    SDKLog.d(TAG, "islogin...");
                } else {
                    if (SDKCentral.getInstance().isInitSucc()) {
                        Platform.getInstance().login();
                    } else {
                        SDKLog.d(TAG, "请初始化成功后再调用登录...");
                    }
                }
            }
        });
    }

    @Override
    public void logout() {
        SDKLog.d(TAG, "logout...");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Platform logout runs only if the Platform reports a login; local state is
                // cleared in any case.
                if (Platform.getInstance().isLogin()) {
                    Platform.getInstance().logout();
                }
            }
        });
        // Runs at once on the caller's thread, so local state can be cleared before the posted
        // Platform logout runs. Code 300 comes only from the Platform's logout callback.
        clearUserInfo();
    }

    @Override
    public void loginSwitch() {
        SDKLog.d(TAG, "loginSwitch...");

        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Platform.getInstance().isLogin()) {
                    Platform.getInstance().loginSwitch();
                }
            }
        });
    }

    @Override
    public boolean isLogin() {
        return this.mIsLogin;
    }

    public void setmIsLogin(boolean mIsLogin) {
        this.mIsLogin = mIsLogin;
    }

    @Override
    public void showUserCenter() {
        SDKLog.d(TAG, "showUserCenter... ");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public SDKUserInfo getUserInfo() {
        return this.mUserInfo;
    }

    @Override
    public void creatRole() {
        SDKLog.d(TAG, "creatRole...");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same Platform call as submitRoleInfo with dataType "2", but posted to the UI
                // thread.
                Platform.getInstance().creatRole();
            }
        });
    }

    @Override
    public void overBeginnerGuide() {
        SDKLog.d(TAG, "overBeginnerGruid...");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Platform.getInstance().overBeginnerGuide();
            }
        });
    }

    @Override
    public void realNameCheck() {
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Platform.getInstance().realNameCheck();
            }
        });

    }

    public void setUserInfo(SDKUserInfo user) {
        this.mUserInfo = user;
    }

    private void clearUserInfo() {
        mUserInfo = null;
        mIsLogin = false;
    }

    @Override
    public void registRealName() {
        SDKLog.d(TAG, "registRealName...");
    }

    @Override
    public void antiAddiction() {
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // antiAddiction and realNameCheck make the same Platform call.
                Platform.getInstance().realNameCheck();
            }
        });
    }

    @Override
    public void showToolBar() {
        SDKLog.d(TAG, "showToolBar...");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Platform.getInstance().startFloatView(SDKCentral.getActivity());
            }
        });
    }

    @Override
    public void hideToolBar() {
        SDKLog.d(TAG, "hideToolBar...");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 登陆数据验证
     */
    public void loginVerify() {
        SDKLog.d(TAG, "start to loginVerify...");
        // The flag is set before the JSON is built, so the user counts as logged in and code 200
        // is still sent even if building the JSON fails.
        mIsLogin = true;
        JSONObject result = new JSONObject();
        try {
            result.put("status", true);
            // Reads the info that SDKInit stored just before calling this method.
            result.put("uid", mUserInfo.getGmUserUid());
            result.put("nickname", mUserInfo.getGmUserName());
            result.put("token", mUserInfo.getGmUserToken());
        } catch (Exception e) {
            SDKLog.w(TAG, "build login callback result error, ", e);
        }
        // the result carries the login token, so only the uid is logged
        SDKLog.w(TAG, "login callback uid: " + result.optString("uid"));
        // The payload is a JSON string such as
        // {"status":true,"uid":"1","nickname":"a","token":"t"}.
        SDKCentral.makeCallBack(200, result.toString());
    }
}
