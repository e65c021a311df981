/*
 * Declares two native configuration calls into the cast library, which it loads on class
 * initialization, only printing any load failure.
 */
package com.hikvision.cast.jni;

public class ConfigJni {
    public static native void setUpReverseSize(int width, int height, int screenWidth, int screenHeight);

    public static native void updateCodeServer(String host, short port);

    static {
        try {
            System.loadLibrary("cast");
        } catch (UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
        }
    }
}
