package com.mivotix.mobile.android_sdk.application;

import android.app.Application;

public class SNCApplication extends Application {

    /**
     * Instance
     */
    private static SNCApplication sInstance;
    /**
     * Version name of the application
     */
    public String APP_VERSION_NAME;
    /**
     * Language used by the application
     */
    public String APP_LANGUAGE;

    /**
     * Returns whatever sInstance holds, which stays null until it is assigned.
     */
    public static synchronized SNCApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

}
