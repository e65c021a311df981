/*
 * Android log helpers that add " agentweb - " to the tag and log only when WebConfig.logEnabled is
 * true. With logging on, logErrorOrThrow throws instead of logging.
 */
package com.just.agentweb;

import android.util.Log;

/**
 * @Describe 日志
 */

public class LogUtils {

    public static void logError(String tag, String s) {

        if (isLogEnabled()) {

            Log.e(" agentweb - ".concat(tag), s);
        }

    }


    /**
     * With logging on, the error becomes a RuntimeException that wraps the throwable; with logging
     * off, it is logged with Log.e through logErrorThrowable.
     */
    public static void logErrorOrThrow(String tag, String s, Throwable throwable) {

        if (isLogEnabled()) {
            throw new RuntimeException(" agentweb - ".concat(tag) + " " + s, throwable);
        } else {
            logErrorThrowable(" agentweb - ".concat(tag), s, throwable);
        }

    }

    /**
     * Has no log check and adds no prefix, so the caller must pass a tag that already has one.
     */
    public static void logErrorThrowable(String tag, String s, Throwable throwable) {

        Log.e(tag, s, throwable);

    }


    public static void logInfo(String tag, String s) {

        if (isLogEnabled()) {

            Log.i(" agentweb - ".concat(tag), s);

        }


    }

    public static boolean isLogEnabled() {

        return WebConfig.logEnabled;
    }


}
