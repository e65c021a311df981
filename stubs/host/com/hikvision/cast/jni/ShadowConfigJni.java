package com.hikvision.cast.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for libcast's config calls (ConfigJni): keeps the code server the app sets, which the
 * stand-in engine (ShadowCastJni) needs to resolve 4-character connect codes.
 */
@Implements(value = ConfigJni.class, isInAndroidSdk = false)
public class ShadowConfigJni {
    /** The port arrives as a Java short; it is read back as unsigned 16-bit. */
    @Implementation
    protected static void updateCodeServer(String host, short port) {
        ShadowCastJni.codeServerIp = host == null ? "" : host;
        ShadowCastJni.codeServerPort = port & 0xFFFF;
    }
}
