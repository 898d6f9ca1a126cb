// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt): bind screen result; type 1 is phone, 2 is ID.
package com.game.sdk.reconstract.listeners;

public interface BindCallback {
    void bindSuccess(int supportBindType);

    void bindFailed(int supportBindType);

    void isBinded(int supportBindType);

    void notBinded(int supportBindType);

    void queryFailed(int supportBindType);
}
