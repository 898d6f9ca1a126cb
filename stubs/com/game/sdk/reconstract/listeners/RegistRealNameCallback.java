// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt): real-name check result by age group.
package com.game.sdk.reconstract.listeners;

public interface RegistRealNameCallback {
    void registRealNameSuccChild();

    void registRealNameSuccMinor8To15();

    void registRealNameSuccMinor16To17();

    void registRealNameSuccAudlt();

    void registRealNameFailed();

    void realnameCallback();
}
