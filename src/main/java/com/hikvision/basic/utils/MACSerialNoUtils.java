/*
 * Reads the ANDROID_ID secure setting and returns an empty string rather than null when the
 * setting has no value.
 */
package com.hikvision.basic.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备唯一标识：作为客户端标识随连接请求发送
 */
public final class MACSerialNoUtils {

    private MACSerialNoUtils() {
    }

    public static String getIMEINew(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
