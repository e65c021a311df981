package com.hikvision.cast.jni;

import com.hikvision.cast.stub.Log4aBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/** Stand-in for liblog4a behind this copy of LogBufferJni; the buffer itself is Log4aBuffer. */
@Implements(value = LogBufferJni.class, isInAndroidSdk = false)
public class ShadowLogBufferJni {
    @Implementation
    protected static long initNative(String bufferPath, int capacity, String logPath, boolean compress) {
        return Log4aBuffer.init(bufferPath, capacity, logPath, compress);
    }

    @Implementation
    protected static void writeNative(long ptr, String log) throws IOException {
        Log4aBuffer.write(ptr, log);
    }

    @Implementation
    protected static void flushAsyncNative(long ptr) throws IOException {
        Log4aBuffer.flush(ptr);
    }

    @Implementation
    protected static void changeLogPathNative(long ptr, String logPath) throws IOException {
        Log4aBuffer.changeLogPath(ptr, logPath);
    }

    @Implementation
    protected static void releaseNative(long ptr) throws IOException {
        Log4aBuffer.release(ptr);
    }

    @Implementation
    protected static void setLogPtr(long ptr) {
        Log4aBuffer.current = ptr;
    }
}
