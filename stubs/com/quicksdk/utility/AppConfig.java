/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the SDK itself: the app's SDK settings, loaded from assets/quicksdk.properties.
 */
package com.quicksdk.utility;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private final Properties config = new Properties();

    public static AppConfig getInstance() {
        return instance;
    }

    public void load(Context context) {
        config.clear();
        try (InputStream in = context.getAssets().open("quicksdk.properties")) {
            config.load(in);
        } catch (IOException e) {
            Log.e("QuickSDK", "no SDK settings", e);
        }
    }

    public String getConfigValue(String key) {
        return config.getProperty(key);
    }
}
