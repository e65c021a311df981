/*
 * Walks every network interface and returns the first IPv4 address that is not loopback.
 */
package com.hikvision.basic.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机网络地址
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 本机第一个非回环IPv4地址，没有时为空串
     */
    public static String ipAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped, so a host that has only IPv6 addresses gets an
                    // empty string.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
