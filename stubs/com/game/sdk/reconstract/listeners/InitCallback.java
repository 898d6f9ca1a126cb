// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt): init result.
package com.game.sdk.reconstract.listeners;

public interface InitCallback {
    void initSuccess();

    void initFail();
}
