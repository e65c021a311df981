/*
 * Maps the device's connectivity to NetWorkState through the NetworkInfo API.
 */
package com.hikvision.basic.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询
 */
public final class NetStateUtils {

    private NetStateUtils() {
    }

    /**
     * 当前活动网络的类型：WiFi/以太网为WIFI，移动数据为GPRS，未连接为NONE
     */
    public static NetWorkState getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network, or a network still connecting all give NONE.
        if (info == null || !info.isConnected()) {
            return NetWorkState.NONE;
        }
        // Only TYPE_MOBILE gives GPRS; any other connected type, such as WiFi or Ethernet, gives
        // WIFI.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NetWorkState.GPRS : NetWorkState.WIFI;
    }

    /**
     * WiFi与移动数据是否同时连接
     */
    public static boolean isWifiAndMobileAllEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Each type is looked up directly rather than through the active network, so both can
        // report connected while only one is active.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return wifi != null && wifi.isConnected() && mobile != null && mobile.isConnected();
    }
}
