/*
 * Stand-in for the push SDK, not the push service itself: the push settings, kept in the app's
 * SharedPreferences, and the token of the last registration.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    private static boolean huaweiDebug;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tpush_config", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setAccessId(Context context, long id) {
        prefs(context).edit().putLong("access_id", id).apply();
    }

    public static long getAccessId(Context context) {
        return prefs(context).getLong("access_id", 0);
    }

    public static void setAccessKey(Context context, String key) { put(context, "access_key", key); }
    public static String getAccessKey(Context context) { return prefs(context).getString("access_key", ""); }
    public static void setMiPushAppId(Context context, String id) { put(context, "mipush_app_id", id); }
    public static void setMiPushAppKey(Context context, String key) { put(context, "mipush_app_key", key); }
    public static void setMzPushAppId(Context context, String id) { put(context, "mzpush_app_id", id); }
    public static void setMzPushAppKey(Context context, String key) { put(context, "mzpush_app_key", key); }
    public static void setInstallChannel(Context context, String channel) { put(context, "install_channel", channel); }
    public static String getInstallChannel(Context context) { return prefs(context).getString("install_channel", ""); }
    static void setToken(Context context, String token) { put(context, "token", token); }
    public static String getToken(Context context) { return prefs(context).getString("token", ""); }

    public static void setHuaweiDebug(boolean debug) {
        // The flag is only kept in a field that nothing in this stub reads, unlike the push SDK,
        // where it turns on Huawei-channel debugging.
        huaweiDebug = debug;
    }

    public static void enableDebug(Context context, boolean debug) {
        // The flag is only stored; nothing in this stub reads it, so no debug logging follows,
        // unlike the push SDK.
        prefs(context).edit().putBoolean("debug", debug).apply();
    }
}
