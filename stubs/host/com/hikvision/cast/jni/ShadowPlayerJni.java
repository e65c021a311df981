package com.hikvision.cast.jni;

import com.hikvision.cast.stub.Receiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the play SDK (libPlayCtrl through PlayerJni): plays the reverse-cast stream of the
 * receiver that shares its screen (ShadowCastJni.shareResq) on the surface the app gives.
 */
@Implements(value = PlayerJni.class, isInAndroidSdk = false)
public class ShadowPlayerJni {
    static volatile boolean playing;
    /** The decode type (0 soft, 1 hard, 2 hard+) and surface of the running player. */
    public static int decodeType;
    public static Object surface;

    @Implementation
    protected static int start(int type, Object surf) {
        if (!ShadowCastJni.sharing || surf == null) return -1;
        decodeType = type;
        surface = surf;
        playing = true;
        return 0;
    }

    @Implementation
    protected static int stop() {
        boolean was = playing;
        playing = false;
        surface = null;
        return was ? 0 : -1;
    }

    @Implementation
    protected static int getPlaySdkVersion() {
        return Integer.decode(Receiver.data().getProperty("engine.playSdkVersion", "0"));
    }
}
