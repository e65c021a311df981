package com.hikvision.basic.utils;

/**
 * Formats the int versions the native SDKs report (PlayCtrl / ManageAll), one byte a field from
 * the high byte down, e.g. 0x07030A01 -> "V7.3.10.1".
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    public static String formatVersion(int version) {
        return "V" + (version >>> 24) + "." + ((version >> 16) & 0xFF) + "." + ((version >> 8) & 0xFF) + "." + (version & 0xFF);
    }
}
