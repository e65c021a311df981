/*
 * Static settings; the static block turns logging off, and cacheDirName is not assigned in this
 * class.
 */
package com.just.agentweb;

import android.os.Build;

import java.io.File;

public class WebConfig {

    static String cacheDirName;
    public static boolean logEnabled;

    static {
        String cacheDir = File.separator + "agentweb-cache";
        logEnabled = false;
        int sdk = Build.VERSION.SDK_INT;
    }
}
