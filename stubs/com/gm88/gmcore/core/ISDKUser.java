// Replacement for the core library's user interface: the account calls the core makes on the adapter.
package com.gm88.gmcore.core;

import com.gm88.gmcore.SDKUserInfo;

public interface ISDKUser {
    void showAd(String codeId, String userId);

    void showShare(String type, String count);

    void bindVisitor();

    void login();

    void logout();

    void loginSwitch();

    boolean isLogin();

    void showUserCenter();

    SDKUserInfo getUserInfo();

    void creatRole();

    void overBeginnerGuide();

    void realNameCheck();

    void registRealName();

    void antiAddiction();

    void showToolBar();

    void hideToolBar();
}
