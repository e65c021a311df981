package com.hikvision.cast.jni;

import android.util.Log;

/**
 * Declares native calls of the log4a library for a buffered log writer that is set up with a
 * buffer path, capacity, log path and compression flag. The remaining calls take a long ptr. A
 * load failure is logged through android.util.Log and not rethrown.
 */
public class LogBufferJni {
    public static native void changeLogPathNative(long ptr, String logPath);

    public static native void flushAsyncNative(long ptr);

    public static native long initNative(String bufferPath, int capacity, String logPath, boolean compress);

    public static native void releaseNative(long ptr);

    public static native void setLogPtr(long ptr);

    public static native void writeNative(long ptr, String log);

    static {
        Log.i("Cast.J.Debug", "log4a 开始链接...");
        try {
            System.loadLibrary("log4a");
        } catch (UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
            Log.e("Cast.J.Error", "log4a 链接失败 --> " + e.toString());
        }
        Log.i("Cast.J.Debug", "log4a 链接成功...");
    }
}
