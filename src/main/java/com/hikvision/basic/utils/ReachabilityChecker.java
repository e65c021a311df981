/*
 * Tests whether a TCP connection to the host and port of a URL opens within a timeout, and logs
 * how long the connect took.
 */
package com.hikvision.basic.utils;

import app.log.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;

public final class ReachabilityChecker {

    public static final ReachabilityChecker instance = new ReachabilityChecker();

    private ReachabilityChecker() {
    }

    /**
     * Returns true only if connect succeeds. A malformed URL, an unresolved host, a refused
     * connection or a timeout is printed and gives false. timeOut is in milliseconds, with zero
     * meaning no limit, and it does not cover the host lookup done before the timer starts. The
     * socket is closed in every case.
     */
    public final boolean isReachable(String address, int timeOut) {
        Socket socket = new Socket();
        try {
            URL url = new URL(address);
            int port = url.getPort();
            // Without an explicit port the check falls back to port 80
            SocketAddress socketAddress = new InetSocketAddress(
                    InetAddress.getByName(url.getHost()), port == -1 ? 80 : port);
            long time = System.currentTimeMillis();
            socket.connect(socketAddress, timeOut);
            Logger.debug("Cast.J.Network", "costTime ipReachable = " + (System.currentTimeMillis() - time));
            return socket.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
