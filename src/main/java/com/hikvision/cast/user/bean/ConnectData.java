/*
 * Immutable connection parameters for one of three modes, picked by connectType: connect code only
 * (1), IP and port lists only (2), or all three (3). Objects come from the Companion factories.
 * Each factory checks its String arguments for null and fills any field its mode does not use with
 * an empty string, so a factory-built object never returns null from a getter. The static ipMode
 * and connectCodeMode forward to the Companion so Java callers can skip the Companion reference.
 */
package com.hikvision.cast.user.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 连接参数，按连接类型保存连接码和/或 IP、端口列表。
 */
public final class ConnectData {
    public static final Companion Companion = new Companion(null);
    public static final int TYPE_ALL = 3;
    public static final int TYPE_CONNECT_CODE = 1;
    public static final int TYPE_IP = 2;
    private final String connectCode;
    private final int connectType;
    private final String ipList;
    private final String portList;

    /**
     * The factories pass the literal codes 1, 2 and 3. These equal TYPE_CONNECT_CODE, TYPE_IP and
     * TYPE_ALL, so getConnectType can be compared against those constants.
     */
    private ConnectData(int connectType, String ipList, String portList, String connectCode) {
        this.connectType = connectType;
        this.ipList = ipList;
        this.portList = portList;
        this.connectCode = connectCode;
    }

    /**
     * Public route used by the Companion factories. They pass null for the marker argument, which
     * is ignored.
     */
    public /* synthetic */ ConnectData(int i, String ipList, String portList, String connectCode, DefaultConstructorMarker marker) {
        this(i, ipList, portList, connectCode);
    }

    public final String getConnectCode() {
        return this.connectCode;
    }

    public final int getConnectType() {
        return this.connectType;
    }

    public final String getIpList() {
        return this.ipList;
    }

    public final String getPortList() {
        return this.portList;
    }

    public static ConnectData ipMode(String ipList, String portList) {
        return Companion.ipMode(ipList, portList);
    }

    public static ConnectData connectCodeMode(String connectCode) {
        return Companion.connectCodeMode(connectCode);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Keeps all three values under type 3, so both the IP route and the code route stay
         * available to the consumer.
         */
        public final ConnectData all(String ipList, String portList, String connectCode) {
            Intrinsics.checkParameterIsNotNull(ipList, "ipList");
            Intrinsics.checkParameterIsNotNull(portList, "portList");
            Intrinsics.checkParameterIsNotNull(connectCode, "connectCode");
            return new ConnectData(3, ipList, portList, connectCode, null);
        }

        /**
         * Type 1 with empty IP and port lists. For example, connectCodeMode("X1") gives type 1,
         * connectCode "X1", ipList "" and portList "".
         */
        public final ConnectData connectCodeMode(String connectCode) {
            Intrinsics.checkParameterIsNotNull(connectCode, "connectCode");
            return new ConnectData(1, "", "", connectCode, null);
        }

        /**
         * Type 2 with an empty connect code. The lists are kept as given, with no parsing or count
         * check between IPs and ports.
         */
        public final ConnectData ipMode(String ipList, String portList) {
            Intrinsics.checkParameterIsNotNull(ipList, "ipList");
            Intrinsics.checkParameterIsNotNull(portList, "portList");
            return new ConnectData(2, ipList, portList, "", null);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
