/*
 * Declares the native entry points of the log4a library, which the static initializer loads the
 * first time the class is used. Every method except initNative takes the handle that initNative
 * returned.
 */
package com.hikvision.frame.log.log4a;

import android.util.Log;

public class LogBufferJni {

    static {
        Log.i("Cast.J.Debug", "log4a 开始链接");
        // A load failure is caught and logged so that class initialization still succeeds; native
        // calls made afterwards throw UnsatisfiedLinkError instead.
        try {
            System.loadLibrary("log4a");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.e("Cast.J.Error", "log4a 链接失败 --> " + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Cast.J.Error", "log4a 链接失败 --> " + e.toString());
        }
        Log.i("Cast.J.Debug", "log4a 链接成功");
    }

    public static native void changeLogPathNative(long nativeBuffer, String path);

    public static native void flushAsyncNative(long nativeBuffer);

    public static native long initNative(String logDir, int folderSize, String srcPrefix, boolean isAppend);

    public static native void releaseNative(long nativeBuffer);

    public static native void setLogPtr(long nativeBuffer);

    public static native void writeNative(long nativeBuffer, String msg);
}
