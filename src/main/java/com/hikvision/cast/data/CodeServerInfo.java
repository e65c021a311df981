/*
 * Holds a mutable IP and port pair for a code server. Both constructors are private, so the only
 * instance created here is the shared EMPTY. It is reached through Companion.getEMPTY() and
 * changed in place by update(), and every holder of that reference sees the change.
 */
package com.hikvision.cast.data;

public final class CodeServerInfo {
    private String ip = "";
    private short port;

    private CodeServerInfo() {
    }

    private CodeServerInfo(String ip, short port) {
        this();
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public short getPort() {
        return port;
    }


    public void update(String ip, short port) {
        this.ip = ip;
        this.port = port;
    }


    @Override
    public String toString() {
        return "CodeServerInfo(ip='" + ip + "', port=" + port + ')';
    }


    public static final class Companion {
        private Companion() {
        }

        public CodeServerInfo getEMPTY() {
            return EMPTY;
        }
    }

    public final static Companion Companion = new Companion();
    private static final CodeServerInfo EMPTY = new CodeServerInfo("", (short) 0);

}
