/*
 * Immutable soft-AP connection details from a scan: device name, IP, port and connect code.
 */
package com.hikvision.cast.user.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * 扫码软AP连接信息
 */
public final class ScanApData {
    private final String connectCode;
    private final String deviceName;
    private final String ip;
    private final int port;

    /**
     * Throws at construction if any of the three strings is null, so those getters never return
     * null. The port is an int and is not range-checked.
     */
    public ScanApData(String deviceName, String ip, int port, String connectCode) {
        Intrinsics.checkParameterIsNotNull(deviceName, "deviceName");
        Intrinsics.checkParameterIsNotNull(ip, "ip");
        Intrinsics.checkParameterIsNotNull(connectCode, "connectCode");
        this.deviceName = deviceName;
        this.ip = ip;
        this.port = port;
        this.connectCode = connectCode;
    }

    public final String getConnectCode() {
        return this.connectCode;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getIp() {
        return this.ip;
    }

    public final int getPort() {
        return this.port;
    }
}
