/*
 * Wraps permission checks as booleans, plus the request call. The outcome of getPermission arrives
 * in the activity's onRequestPermissionsResult with REQUEST_CODE.
 */
package com.hikvision.appupdate.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks for download and install, and the request made by PermissionActivity.
 */
public class PermissionUtil {
    private static final int REQUEST_CODE = 1;

    public static boolean checkPermissionReadExternalStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermissionWriteExternalStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermissionRequestInstallPackages(Context context) {
        // From API 26, install permission is a per-app setting read with
        // canRequestPackageInstalls; older versions check REQUEST_INSTALL_PACKAGES through
        // checkSelfPermission.
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.REQUEST_INSTALL_PACKAGES)
            == PackageManager.PERMISSION_GRANTED;
    }

    public static void getPermission(Activity activity, String[] permissions) {
        // All requests share one code, so a result handler can tell them apart only by the
        // permissions array.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
