/*
 * Values returned by NetStateUtils.getNetType, where WIFI covers every connected non-mobile type.
 */
package com.hikvision.basic.net;

/**
 * 网络状态：无网络、WiFi（局域网）、移动数据
 */
public enum NetWorkState {
    NONE,
    WIFI,
    GPRS
}
