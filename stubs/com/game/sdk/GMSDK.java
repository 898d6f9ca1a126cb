// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt): keeps the application and base context it is given.
package com.game.sdk;

import android.app.Application;
import android.content.Context;

public class GMSDK {
    public static Application application;
    public static Context baseContext;

    public static void initApp(Application app) {
        application = app;
    }

    public static void attachBaseContext(Context base) {
        baseContext = base;
    }
}
