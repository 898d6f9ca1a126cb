// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt): logout result.
package com.game.sdk.reconstract.listeners;

public interface LogoutCallback {
    void onLogoutSuccess();

    void onLogoutFail();
}
