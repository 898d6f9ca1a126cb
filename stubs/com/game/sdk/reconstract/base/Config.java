// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt): its debug switch.
package com.game.sdk.reconstract.base;

public class Config {
    private static boolean isDebug;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static boolean isDebug() {
        return isDebug;
    }
}
