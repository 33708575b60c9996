/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the SDK itself: the application that starts it, loading the app's SDK settings.
 */
package com.quicksdk;

import android.app.Application;

import com.quicksdk.utility.AppConfig;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().load(this);
        // a new process: the SDK waits for init and nobody is signed in
        Sdk.getInstance().initialized = false;
        User.getInstance().userInfo = null;
    }
}
