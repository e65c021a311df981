/*
 * Static helpers that return a new random UUID string and this class's class loader.
 */
package com.hikvision.cast.ndk;

import java.util.UUID;

public class JniAdapter {
    public static String get() {
        return UUID.randomUUID().toString();
    }

    public static ClassLoader getClassLoader() {
        return JniAdapter.class.getClassLoader();
    }
}
