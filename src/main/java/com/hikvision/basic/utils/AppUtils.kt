/*
 * Reads this app's version name and checks through ActivityManager whether the app's own process
 * is in the foreground. bringToFront relies on that check, and only when the app is not in front
 * does it look for a running task whose top activity belongs to this package and move it forward.
 */
package com.hikvision.basic.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import app.log.Logger

/**
 * 应用信息
 *
 */
object AppUtils {

    private const val TAG = "Cast.J.App"

    /**
     * Returns the versionName of the app's own package, or an empty string when the package lookup
     * throws NameNotFoundException.
     */
    fun getVersionName(context: Context): String {
        val packageManager = context.packageManager
        try {
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    @Suppress("DEPRECATION")
    fun isAppOnForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        appProcesses.forEach {
            // A process counts only if both its importance is foreground and its name equals this
            // application's process name, so other packages in front never make this return true.
            if (it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && it.processName == context.applicationInfo.processName) {
                return true
            }
        }
        return false
    }


    fun bringToFront(context: Context) {
        if (!isAppOnForeground(context)) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                    as ActivityManager
            // Looks at up to 100 running tasks and returns after moving the first one whose top
            // activity is in this package, so at most one task is moved.
            activityManager.getRunningTasks(100).forEach {
                val componentName = it.topActivity
                if (componentName?.packageName == context.packageName) {
                    Logger.debug(TAG, "package compare: ${it.topActivity?.packageName} --> ${context.packageName}")
                    activityManager.moveTaskToFront(it.id, 0)
                    return
                }
            }
        }
    }


}
