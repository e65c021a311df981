package com.hikvision.cast.jni;

import com.hikvision.cast.stub.Receiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for libcast, the cast SDK's native side (CastJni), and the cast receivers it talks to.
 * The receivers come from stubs/host/com/hikvision/cast/stub/receivers.properties (see Receiver);
 * events go back to the app through CastJni.sendMessageToJava as the native side does. The
 * fast-cast stream is in ShadowPrintScreenJni, the player in ShadowPlayerJni.
 */
@Implements(value = CastJni.class, isInAndroidSdk = false)
public class ShadowCastJni {
    static volatile List<Receiver> receivers;
    static volatile String clientVersion = "";
    static volatile String codeServerIp = "";
    static volatile int codeServerPort;
    /** The receiver connected to, null when none. */
    static volatile Receiver connected;
    static volatile boolean discovering, casting, paused, sharing, tempDebug;
    static final boolean[] metrics = new boolean[4];
    /** The reverse-control messages ("home", "back") sent to the receiver while sharing. */
    public static final List<String> funcMessages = new CopyOnWriteArrayList<>();
    /** The device debug flags the app switched (native name -> value); they change nothing else here. */
    public static final Map<String, Boolean> debugSwitches = new ConcurrentHashMap<>();

    static List<Receiver> receivers() {
        if (receivers == null) receivers = Receiver.load();
        return receivers;
    }

    static void post(int code, String msg) {
        CastJni.sendMessageToJava(code, msg);
    }

    @Implementation
    protected static int initSdk(String versionName, String buildTime, String outputDir) {
        receivers = Receiver.load();
        clientVersion = versionName;
        connected = null;
        discovering = casting = paused = sharing = ShadowPlayerJni.playing = false;
        funcMessages.clear();
        debugSwitches.clear();
        ShadowPrintScreenJni.stopLink();
        return 0;
    }

    @Implementation
    protected static int openDiscovery() {
        discovering = true;
        return refreshGroupList();
    }

    @Implementation
    protected static int refreshGroupList() {
        if (!discovering) return -1;
        for (Receiver r : receivers()) post(12001, r.toJson());
        return 0;
    }

    @Implementation
    protected static int closeDiscovery() {
        discovering = false;
        return 0;
    }

    @Implementation
    protected static String getAvailableServer() {
        StringBuilder sb = new StringBuilder("[");
        for (Receiver r : receivers()) sb.append(sb.length() > 1 ? "," : "").append(r.toJson());
        return sb.append("]").toString();
    }

    @Implementation
    protected static String getHotspotDevice(String localName, String ip) {
        for (Receiver r : receivers()) if (r.ip.equals(ip)) return r.deviceName;
        return "";
    }

    /** Codes of 4 characters are resolved by the code server (ConfigJni.updateCodeServer); other codes map to a receiver directly. */
    @Implementation
    protected static int connectServer(String connectCode, String serverAddress, short port, String deviceName, String token) {
        Receiver found = null;
        boolean byCode = connectCode != null && !connectCode.isEmpty();
        if (byCode && connectCode.length() == 4 && (codeServerIp.isEmpty() || codeServerPort == 0)) return 40010;
        for (Receiver r : receivers()) {
            if (byCode ? r.connectCode.equalsIgnoreCase(connectCode) : r.ip.equals(serverAddress)) found = r;
        }
        if (found == null) return byCode ? (connectCode.length() == 4 ? 40006 : 40013) : 40003;
        if (!byCode && port != 0 && (port & 0xFFFF) != (found.port & 0xFFFF)) return 40004;
        connected = found;
        post(11002, found.ip);
        return 0;
    }

    @Implementation
    protected static int disconnectServer() {
        if (connected == null) return -1;
        stopMiracast();
        stopShare();
        connected = null;
        return 0;
    }

    /** 40011: the app (initSdk's version) is older than the receiver accepts. */
    @Implementation
    protected static int checkTvVersion() {
        if (connected == null) return -1;
        return Receiver.compareVersions(clientVersion, connected.minClientVersion) < 0 ? 40011 : 0;
    }

    @Implementation
    protected static int checkUserToken() {
        return connected == null ? -1 : 0;
    }

    @Implementation
    protected static String getServerVersion() {
        return connected == null ? "" : connected.version;
    }

    @Implementation
    protected static int getServiceType() {
        return connected == null ? -1 : connected.serviceType;
    }

    @Implementation
    protected static boolean clearServerNotation() {
        return connected != null;
    }

    @Implementation
    protected static int getManageAllVersion() {
        return Integer.decode(Receiver.data().getProperty("engine.manageAllVersion", "0"));
    }

    /** Starts the fast cast: asks the app's recorder to start, off the caller's thread, and opens the stream link. */
    @Implementation
    protected static int miracastResq() {
        if (connected == null) return -1;
        casting = true;
        paused = false;
        ShadowPrintScreenJni.startLink();
        final int fps = connected.frameRate;
        Thread t = new Thread(() -> {
            if (!PrintScreenJni.startRecord(ShadowPrintScreenJni.width, ShadowPrintScreenJni.height, fps)) stopMiracast();
        }, "cast-stand-in-record");
        t.setDaemon(true);
        t.start();
        return 0;
    }

    @Implementation
    protected static void pauseMiracast(boolean pause) {
        paused = pause;
    }

    @Implementation
    protected static long stopMiracast() {
        if (!casting) return -1;
        casting = false;
        ShadowPrintScreenJni.stopLink();
        return 0;
    }

    @Implementation
    protected static int shareResq() {
        if (connected == null) return -1;
        sharing = true;
        return 1;
    }

    @Implementation
    protected static long stopShare() {
        if (!sharing) return -1;
        sharing = false;
        ShadowPlayerJni.playing = false;
        return 0;
    }

    @Implementation
    protected static long reverseCtrlShareOn(boolean on) {
        if (on) post(sharing ? 9011 : 9012, "");
        return sharing ? 0 : -1;
    }

    /** Voice share works on receivers of service type 0 only. */
    @Implementation
    protected static long voiceShareOn(boolean on) {
        boolean ok = sharing && connected.serviceType == 0;
        if (on) post(ok ? 9002 : 9003, "");
        return ok ? 0 : -1;
    }

    @Implementation
    protected static void sendReverseFuncMsg(String message) {
        if (sharing) funcMessages.add(message);
    }

    @Implementation
    protected static void setTempDebug(boolean enable) {
        tempDebug = enable;
    }

    @Implementation
    protected static void showFrameRate(boolean show) {
        metrics[0] = show;
    }

    @Implementation
    protected static void showBitrate(boolean show) {
        metrics[1] = show;
    }

    @Implementation
    protected static void showPacketLossRate(boolean show) {
        metrics[2] = show;
    }

    @Implementation
    protected static void showTimeDelay(boolean show) {
        metrics[3] = show;
    }

    @Implementation
    protected static void enableDebugMode(boolean on) {
        debugSwitches.put("enableDebugMode", on);
    }

    @Implementation
    protected static void enableRecordReceivedStream(boolean on) {
        debugSwitches.put("enableRecordReceivedStream", on);
    }

    @Implementation
    protected static void enableRecordReceivedRtpSeq(boolean on) {
        debugSwitches.put("enableRecordReceivedRtpSeq", on);
    }

    @Implementation
    protected static void enableRecordReceivedRtpSeqTS(boolean on) {
        debugSwitches.put("enableRecordReceivedRtpSeqTS", on);
    }

    @Implementation
    protected static void exclusiveModeOn(boolean on) {
        debugSwitches.put("exclusiveModeOn", on);
    }

    @Implementation
    protected static void setUpDrawMouse(boolean on) {
        debugSwitches.put("setUpDrawMouse", on);
    }

    @Implementation
    protected static long destroy() {
        initSdk(clientVersion, "", "");
        return 0;
    }

    /** The stand-in holds no native allocations, so the leak report it writes is empty. */
    @Implementation
    protected static void writeLeaksToFile(String filePath) {
        try {
            new FileOutputStream(filePath).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The receiver side ends the reverse cast (event 9001), as a display does when its user stops sharing. */
    public static void receiverStopsShare() {
        stopShare();
        post(9001, "");
    }
}
