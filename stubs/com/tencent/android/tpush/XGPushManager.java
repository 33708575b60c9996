/*
 * Stand-in for the push SDK, not the push service itself: registration hands back the device's
 * MID as its token, kept in the MID storage on external storage where that is available.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.android.tpush.stat.storage.ExternalMidStorage;

import java.util.UUID;

public class XGPushManager {
    private static final String TAG = "TPush";

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (XGPushConfig.getAccessId(context) <= 0 || TextUtils.isEmpty(XGPushConfig.getAccessKey(context))) {
            callback.onFail(null, -1, "access id or access key not set");
            return;
        }
        ExternalMidStorage storage = new ExternalMidStorage(context, 2);
        String token = storage.readMid();
        if (token == null) {
            token = XGPushConfig.getToken(context);
            if (token.isEmpty()) {
                token = UUID.randomUUID().toString().replace("-", "");
            }
            storage.writeMid(token);
        }
        XGPushConfig.setToken(context, token);
        callback.onSuccess(token, 0);
    }

    public static void setTag(Context context, String tag) {
        Log.d(TAG, "setTag " + tag);
    }

    public static void deleteTag(Context context, String tag) {
        Log.d(TAG, "deleteTag " + tag);
    }
}
