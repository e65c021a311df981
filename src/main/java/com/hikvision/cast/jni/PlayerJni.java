package com.hikvision.cast.jni;

import app.log.Logger;

/**
 * Declares native playback start, stop and version calls. The static initializer loads cast before
 * PlayCtrl, so a cast load failure skips loading PlayCtrl.
 */
public class PlayerJni {
    public static native int getPlaySdkVersion();

    public static native int start(int type, Object surface);

    public static native int stop();

    static {
        try {
            Logger.debug("Cast.J.JNI", "PlayerJni链接库 -> 开始链接");
            System.loadLibrary("cast");
            System.loadLibrary("PlayCtrl");
        } catch (UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
        }
    }
}
