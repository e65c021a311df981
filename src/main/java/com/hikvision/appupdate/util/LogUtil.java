/*
 * Wraps android.util.Log so each message gets the calling method, file and line appended, read
 * from the current thread's stack trace. At debug level nothing is logged unless isDebug is true,
 * and info messages drop to verbose level when it is false.
 */
package com.hikvision.appupdate.util;

import android.util.Log;

public class LogUtil {

	private static boolean isDebug;
    private static final int DEFAULT_LEVEL = 1;
    public static final String PROJECT_NAME = "AppUpdate";

    /**
     * These indexes count frames from the top of the trace, so they land on the caller only while
     * the depth of LogUtil calls above getStackTrace stays as it is now; wrapping these methods in
     * another layer shifts the reported frame.
     */
    private static int sStackIndex = DEFAULT_LEVEL + 2;               // 默认的堆栈下标

    private static int sNameAndLineStackIndex = sStackIndex + 1;      // 默认的 方法名和行号 堆栈下标

    public static void d ( String tag, String msg ){
        // Nothing is logged at debug level while isDebug is false.
        if ( isDebug) {
            if (isDebug)
                Log.d (tag, msg + getMethodNameAndLine());
            else
                Log.v (tag, msg + getMethodNameAndLine());
        }
    }

    public static void e ( String tag, String msg) {
        Log.e (tag, msg + getMethodNameAndLine());
    }

    public static String errorInfo ( String info, String errCode) {
        // Example: errorInfo("Download failed", "E1") returns "Download failed(E1)".
        return info + "(" + errCode + ")";
    }

    public static String getClassName () {
        return Thread.currentThread().getStackTrace ()[sStackIndex].getClassName ();
    }

    public static String getFileName () {
        return Thread.currentThread().getStackTrace ()[sStackIndex].getFileName ();
    }

    public static String getLineNumber () {
        return Thread.currentThread ().getStackTrace ()[sStackIndex].getLineNumber () + "";
    }

    public static String getMethodName () {
        return Thread.currentThread ().getStackTrace ()[sStackIndex]
                .getMethodName ();
    }

    public static String getMethodNameAndLine () {
        // Produces text like " (foo) (Bar.java:42)"; the stack trace is fetched once for each of
        // the three fields.
        return " (" + Thread.currentThread ().getStackTrace ()[sNameAndLineStackIndex].getMethodName ()
                + ") (" + Thread.currentThread ().getStackTrace ()[sNameAndLineStackIndex].getFileName ()
                + ":" + Thread.currentThread ().getStackTrace ()[sNameAndLineStackIndex].getLineNumber ()
                + ")";
    }

    public static void i ( String tag, String msg ){
        // Outside debug mode, info messages are still written, but at verbose level.
        if (isDebug)
            Log.i (tag, msg + getMethodNameAndLine());
        else
            Log.v (tag, msg + getMethodNameAndLine());
    }

    public static void v ( String tag, String msg ){
        Log.v (tag, msg + getMethodNameAndLine());
    }

    public static void w ( String tag, String msg){
        Log.w (tag, msg + getMethodNameAndLine());
    }

    public static String tag () {
        // Every caller of tag() logs under this one constant tag.
        return PROJECT_NAME ;
    }
}
