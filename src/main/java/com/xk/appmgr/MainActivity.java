/*
 * Static helpers, called from Unity, that read device facts, check permissions, restart the app
 * and open the package installer for an APK. The facts are OS version, battery level, brand,
 * model, Android ID, the wlan0 MAC, free data space and the telephony device id. The shared static
 * context is taken from the Unity activity when the class loads, and Init refills it if it is
 * null. Init also sets the restart delay. CheckPermission depends on getTargetSdk, and
 * GetDeveiceId depends on CheckPermission, so all three rely on that shared context.
 */
package com.xk.appmgr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.xk.appmgr.service.killSelfService;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class MainActivity {
    /**
     * Set during class initialization, so UnityPlayer.currentActivity must already exist the first
     * time this class is touched.
     */
    public static Context context = UnityPlayer.currentActivity.getApplicationContext();
    /**
     * Passed to killSelfService as the "Delayed" extra by restartAPP; it stays 1000 unless Init
     * overrides it.
     */
    public static long time = 1000;

    public static void Init(long longtime){
        time = longtime;
        if (context == null){
            context = UnityPlayer.currentActivity.getApplicationContext();
        }
    }

    public static void restartAPP() {
        // The service is started before the process ends because nothing in this method runs after
        // System.exit.
        Intent intent = new Intent(context, killSelfService.class);
        intent.putExtra("PackageName", context.getPackageName());
        intent.putExtra("Delayed", time);
        context.startService(intent);

        // Kill the application
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String GetSystemVersion(){
        return Build.VERSION.RELEASE;
    }

    public static int GetAndroidBatteryLevel(Activity activity) {
            int level = -1;

            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering with a null receiver only returns the last sticky battery broadcast, so
            // there is no receiver to unregister.
            Intent batteryStatus = activity.getApplication().registerReceiver(null, batteryFilter);
            int rawlevel = batteryStatus.getIntExtra("level", -1);
            int scale = batteryStatus.getIntExtra("scale", -1);
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            // Integer percentage of raw level over scale, e.g. 45 of 50 gives 90; a missing or
            // zero extra leaves -1.
            if (rawlevel > 0 && scale > 0) {
                level = rawlevel *100 / scale;
            }
            Log.d("pow",level+ "|"+ scale+ "|" + status);
            return level;
    }

    public static String GetBrand(){
        return Build.BRAND;
    }

    public static String GetModel(){
        return Build.MODEL;
    }

    public static String GetSecureID(Activity activity){
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String GetMac() {
        String macAddress = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            Log.d("pow"," interfaceName = " + interfaces);
            // Every interface with a hardware address is formatted and logged, but only wlan0's
            // value is kept; if no interface is named wlan0, the empty string is returned.
            while(interfaces.hasMoreElements()){
                NetworkInterface networkInterface = interfaces.nextElement();
                byte[] mac = networkInterface.getHardwareAddress();
                if(mac == null || mac.length == 0) continue;
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // %02X formats each byte as two hex digits, e.g. 0x0A and 0xFF build "0A:FF:",
                    // and the next step drops the trailing colon to give "0A:FF".
                    buf.append(String.format("%02X:", aMac));
                }
                if(buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                String tempMac = buf.toString();
                Log.d("pow", "interfaceName="+networkInterface.getName()+", mac="+tempMac);
                if (networkInterface.getName().equals("wlan0")) {
                    macAddress = tempMac;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return macAddress.toUpperCase();
    }

    public static long getFreeSpace() {
        // Unallocated bytes on the data partition.
        return Environment.getDataDirectory().getFreeSpace();
    }

    public static String GetDeveiceId(Activity activity) {
        // The result stays "error" when the permission is missing, a call throws, or the device id
        // is null.
        String result = "error";
        try {
            String permission = "android.permission.READ_PHONE_STATE";
            if (CheckPermission(permission)) {
                TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                @SuppressLint("MissingPermission") String imei = telephonyManager.getDeviceId();
                if (imei != null) {
                    result = imei;
                    return result;
                }
            } else {
                Log.e("not permisson： ", "没有获取到读取手机信息权限");
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("not permisson： ", "没有获取到读取手机信息权限");
            return result;
        }
        return result;
    }

    public static boolean CheckPermission(String permission) {
        boolean result = false;

        int targetSdkVersion = getTargetSdk();
        // A target SDK of 0 means the package lookup failed, which is treated as no permission.
        if (targetSdkVersion == 0) {
            result = false;
            return result;
        }
        // On Android 6.0+ with a 6.0+ target, the runtime grant is checked directly. Otherwise
        // PermissionChecker is used, which also considers app-op state for apps on older targets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {//返回一个验证状态，可以是PackageManager.PERMISSION_GRANTED或 者 PackageManager.PERMISSION_DENIED.
                if (context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } else {//返回一个授权结果，可以是PERMISSION_GRANTED或 PERMISSION_DENIED
                if (PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
        return result;
    }

    public static int getTargetSdk() {
        int targetSdkVersion = 0;
        try {
            // Flags 0 are enough because only applicationInfo.targetSdkVersion is read.
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    public static boolean InstallAPK(String fileName) {
        boolean result = false;
        File apkfile = new File(fileName);
        String type = "application/vnd.android.package-archive";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkfile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, type);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(fileName)), type);
        }
        // The result is true whenever startActivity returns: it reports that the installer was
        // launched, not that the install succeeded.
        context.startActivity(intent);
        result = true;
        return result;
    }
}
