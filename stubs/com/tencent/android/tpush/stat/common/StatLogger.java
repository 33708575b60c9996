/*
 * Small replacement for the push SDK's logger, used by its MID storage.
 */
package com.tencent.android.tpush.stat.common;

import android.util.Log;

public class StatLogger {
    private static final String TAG = "TPush.stat";

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void error(String message) {
        Log.e(TAG, message);
    }
}
