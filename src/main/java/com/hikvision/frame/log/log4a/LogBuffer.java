/*
 * Owns the handle to a native log buffer. The constructor creates the handle with initNative and
 * registers it through setLogPtr, and write and flush forward to the native side only while the
 * handle is non-zero.
 */
package com.hikvision.frame.log.log4a;

import android.util.Log;

public class LogBuffer {
    /**
     * Stays 0 when creation fails, which turns write and flush into silent no-ops.
     */
    private long nativePtr = 0;

    /**
     * 构造函数
     */
    public LogBuffer(String logDir, int folderSize, String srcPrefix, boolean isAppend) {
        try {
            Log.d("Cast.J.Debug", "Log4a初始化 = " + logDir + "，" + folderSize + "，" + srcPrefix + "，" + isAppend);
            nativePtr = LogBufferJni.initNative(logDir, folderSize, srcPrefix, isAppend);
            LogBufferJni.setLogPtr(nativePtr);
        } catch (Exception | UnsatisfiedLinkError exception) {
            Log.e("LogBuffer", Log.getStackTraceString(exception));
        }
    }

    /**
     * 立刻刷新内存
     */
    public void flush() {
        if (nativePtr != 0) {
            try {
                LogBufferJni.flushAsyncNative(nativePtr);
            } catch (Exception e) {
                Log.e("LogBuffer", Logger.stackTraceToString(e));
            }
        }
    }

    /**
     * 写入信息
     */
    public void write(String msg) {
        if (nativePtr != 0) {
            try {
                LogBufferJni.writeNative(nativePtr, msg);
            } catch (Exception e) {
                Log.e("LogBuffer", Logger.stackTraceToString(e));
            }
        }
    }
}
