/*
 * Small replacement for the push SDK's permission helper, used by its MID storage.
 */
package com.tencent.android.tpush.stat.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {
    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
