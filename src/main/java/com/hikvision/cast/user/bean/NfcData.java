/*
 * Mutable holder for the connect code, IP list and port used by NFC quick casting. Strings start
 * null and the port starts at 0 until set, and no setter validates its argument.
 */
package com.hikvision.cast.user.bean;

/**
 *  NFC 快速投屏 连接信息
 */
public final class NfcData {
    private String connectCode;

    private String ipList;

    private short port;

    public final String getConnectCode() {
        return this.connectCode;
    }

    public final String getIpList() {
        return this.ipList;
    }

    public final short getPort() {
        return this.port;
    }

    public final void setConnectCode(String str) {
        this.connectCode = str;
    }

    public final void setIpList(String str) {
        this.ipList = str;
    }

    public final void setPort(short s) {
        this.port = s;
    }
}
