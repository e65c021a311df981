/*
 * Mutable holder for soft-AP details read from a QR code: network SSID and password, device name,
 * connect code, IP list and port. Every String starts null and the port starts at 0 until its
 * setter runs, and no setter validates input. The port is a signed short, while ScanApData keeps
 * an int.
 */
package com.hikvision.cast.user.bean;

/**
 * 二维码 soft-ap 连接信息
 */
public final class QRApData {
    private String connectCode;

    private String deviceName;

    private String ipList;

    private short port;

    private String pwd;

    private String ssid;

    public final String getConnectCode() {
        return this.connectCode;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getIpList() {
        return this.ipList;
    }

    public final short getPort() {
        return this.port;
    }

    public final String getPwd() {
        return this.pwd;
    }

    public final String getSsid() {
        return this.ssid;
    }

    public final void setConnectCode(String str) {
        this.connectCode = str;
    }

    public final void setDeviceName(String str) {
        this.deviceName = str;
    }

    public final void setIpList(String str) {
        this.ipList = str;
    }

    public final void setPort(short s) {
        this.port = s;
    }

    public final void setPwd(String str) {
        this.pwd = str;
    }

    public final void setSsid(String str) {
        this.ssid = str;
    }
}
