/*
 * Static helpers that read device, display, network, storage and package state through Android
 * system services and the PackageManager. Most lookups catch their exceptions, log them through
 * Logger and return a neutral value ("", 0, null or false) instead of throwing. The helpers share
 * no state. pause and releaseMemory act on the shared HttpDownloader and ImageLoader singletons.
 */
package com.torbevio.love.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbevio.love.common.http.HttpDownloader;

import java.io.File;
import java.util.List;

/**
 * Device, network, storage and package helpers.
 */
public class NetworkUtil {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * applyDimension gives a float pixel count, and adding 0.5 before the cast rounds positive
     * values to the nearest pixel. At density 1.5, 3 dip is 4.5 px, becomes 5.0 and then 5.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getDisplayMetrics(context)) + 0.5f);
    }

    public static String getResolution(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // Width first, for example "720*1280".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getMacAddress(Context context) {
        try {
            // Uses the application context for the Wi-Fi service. A null connection info or any
            // exception gives "".
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            Logger.logException(e);
            return "";
        }
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            // Any exception from the telephony service is logged and gives "".
            return tm.getDeviceId();
        } catch (Exception e) {
            Logger.logException(e);
            return "";
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0: only basic package data is needed. A missing package gives null, which the
            // version getters below turn into 0 or "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            return null;
        }
    }

    public static int getMarketVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getMarketVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // A key that is absent or has a null value gives "". Other values become text with
            // String.valueOf, so an integer meta-data value comes back as its decimal digits.
            if (data != null && data.get(key) != null) {
                return String.valueOf(data.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        return "";
    }

    public static String getChannelId(Context context) {
        // The channel id comes from the manifest meta-data key YT_CHANNEL_ID, or "" when it is not
        // set.
        return getMetaData(context, "YT_CHANNEL_ID");
    }

    /** 1 when the app is installed as a system app, else 0. */
    public static int getUserType(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The external storage root, ending with "/". */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The process list can be null, which counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches the process whose name equals the package name and returns the importance of
            // the first match. Processes of the app with other names are not looked at.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Closes the idle pooled HTTP connections. */
    public static void pause() {
        HttpDownloader.getInstance().closeIdleConnections();
    }

    /** Drops the image memory cache. */
    public static void releaseMemory() {
        // The memory cache is cleared only once the loader is initialised. System.gc afterwards is
        // only a request to the VM.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
        System.gc();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or network location being on counts as enabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void openGpsSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK makes the settings screen open in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void installApk(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file path is wrapped as a file Uri and typed as an APK so the package installer
        // handles it.
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
