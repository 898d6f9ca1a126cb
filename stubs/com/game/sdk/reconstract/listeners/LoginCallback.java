// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt): login result.
package com.game.sdk.reconstract.listeners;

import com.game.sdk.reconstract.model.User;

public interface LoginCallback {
    void loginSuccess(User user);

    void loginFail(String s);

    void loginCancel(String s);
}
