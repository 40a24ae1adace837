package com.seldano.postermaker;

import android.app.Application;

import cn.bmob.v3.Bmob;

/**
 * The application. It keeps itself for getApplication() and initialises the Bmob backend.
 */
public class App extends Application {
    private static App application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Bmob.initialize(this, "YOUR_BMOB_APP_KEY");
    }

    public static App getApplication() {
        return application;
    }
}
