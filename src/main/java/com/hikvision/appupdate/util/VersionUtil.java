package com.hikvision.appupdate.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App name and version lookups through the PackageManager, and version-string parsing.
 */
public class VersionUtil {

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationLabel(context.getApplicationInfo()).toString();
        } catch (Exception e) {
            LogUtil.e(LogUtil.tag(), "getAppName failed: " + e);
            // Returns null on failure, as getAppVersionName does.
            return null;
        }
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * @return the app's version code, or -1 when it cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (Exception e) {
            LogUtil.e(LogUtil.tag(), "getAppVersionCode failed: " + e);
            return -1;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (Exception e) {
            LogUtil.e(LogUtil.tag(), "getAppVersionName failed: " + e);
            return null;
        }
    }

    /**
     * @return true when the server version is newer than the local one.
     */
    public static boolean isNewVersionCode(int localVersionCode, int serverVersionCode) {
        // Equal codes give false, so only a strictly higher server code counts as new.
        return serverVersionCode > localVersionCode;
    }

    /**
     * The digits of a version string as a number ("2.8.0.1" gives 2801), or -1 when it has none.
     */
    public static int versionStringToVersionCode(String version) {
        try {
            // Text with no digits, or digits above Integer.MAX_VALUE, makes parseInt throw and
            // gives -1. Leading zeros drop: "0.9.1" gives 91.
            return Integer.parseInt(convertVersion(version));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Keeps only the digits of a version string such as Build.DISPLAY.
     */
    public static String convertVersion(String version) {
        // Null gives "" rather than throwing.
        return version == null ? "" : version.replaceAll("[^0-9]", "");
    }
}
