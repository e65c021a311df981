/*
 * Immutable single connection target of one of two types. Type 1 holds a connect code with an
 * empty IP and port 0. Type 2 holds an IP and port with an empty connect code. Objects come from
 * the Companion's connectCodeMode and ipMode, which Java reaches as fromConnectCode and
 * fromAddress. Both reject a null string argument.
 */
package com.hikvision.cast.user.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 连接目标：类型为连接码(1)或 IP(2)。
 */
public final class ConnectTarget {
    public static final Companion Companion = new Companion(null);
    private final String connectCode;
    private final String ip;
    /**
     * A signed 16-bit value, so it holds -32768 to 32767. Ports above 32767 are stored as negative
     * numbers, for example (short) 40000 is -25536.
     */
    private final short port;
    private final int type;

    private ConnectTarget(int type, String connectCode, String ip, short port) {
        this.type = type;
        this.connectCode = connectCode;
        this.ip = ip;
        this.port = port;
    }

    public /* synthetic */ ConnectTarget(int i, String connectCode, String ip, short port, DefaultConstructorMarker marker) {
        this(i, connectCode, ip, port);
    }

    public final String getConnectCode() {
        return this.connectCode;
    }

    public final int getType() {
        return this.type;
    }

    public final String getIp() {
        return this.ip;
    }

    public final short getPort() {
        return this.port;
    }

    public static ConnectTarget fromAddress(String ip, short port) {
        return Companion.ipMode(ip, port);
    }

    public static ConnectTarget fromConnectCode(String connectCode) {
        return Companion.connectCodeMode(connectCode);
    }

    @Override
    public String toString() {
        // Prints the fields as [type, code, ip:port]. For example, fromConnectCode("X1") prints
        // "[1, X1, :0]". The port is widened to int, so a negative short prints with its sign.
        return "[" + this.type + ", " + this.connectCode + ", " + this.ip + ':' + ((int) this.port) + ']';
    }

    public static final class Companion {
        private Companion() {
        }

        public final ConnectTarget connectCodeMode(String connectCode) {
            Intrinsics.checkParameterIsNotNull(connectCode, "connectCode");
            // Port 0 and an empty IP mark that only the code is meaningful.
            return new ConnectTarget(1, connectCode, "", (short) 0, null);
        }

        public final ConnectTarget ipMode(String ip, short port) {
            Intrinsics.checkParameterIsNotNull(ip, "ip");
            return new ConnectTarget(2, "", ip, port, null);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
