/*
 * Formats an int as eight lowercase hex digits padded with zeros; for example, 255 gives
 * "000000ff" and -1 gives "ffffffff".
 */
package com.hikvision.basic.utils;

public class HexUtils {

    public static String toHexString(int value) {
        String hex = String.format("%08x",value);
        return hex;
    }
}
