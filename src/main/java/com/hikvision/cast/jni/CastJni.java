/*
 * Declares the native entry points of the cast library, covering discovery, server connection,
 * casting, reverse control, debug recording and memory monitoring, and loads that library when the
 * class initializes. Two public static methods log the calling thread and hand a code and message
 * to one dispatcher. The dispatcher turns code 10001 into a user toast chosen from the message.
 * Every other code is posted as a NativeCastEvent on the "reverse_cast_play_event" LiveEventBus
 * channel. writeLeaksResultToFile checks the target path before passing it to the private native
 * writer.
 */
package com.hikvision.cast.jni;

import android.app.Application;
import android.text.TextUtils;

import app.context.AppEnvironment;
import app.log.Logger;

import com.hikvision.basic.net.NetStateUtils;
import com.hikvision.cast.data.event.NativeCastEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;

public class CastJni {
    public static native void changeForegroundFlag(boolean foreground);

    public static native int checkTvVersion();

    public static native int checkUserToken();

    public static native void clearCastRes();

    public static native boolean clearServerNotation();

    public static native int closeDiscovery();

    /**
     * A Java short holds only -32768 to 32767, so a port above 32767 has to be passed in its
     * wrapped negative form.
     */
    public static native int connectServer(String connectCode, String serverAddress, short port, String deviceName, String token);

    public static native void debugRecordReverseStream(boolean enable);

    public static native long destroy();

    public static native int disconnectServer();

    public static native void enableDebugMode(boolean enable);

    public static native void enableRecordReceivedRtpSeq(boolean enable);

    public static native void enableRecordReceivedRtpSeqTS(boolean enable);

    public static native void enableRecordReceivedStream(boolean enable);

    public static native void exclusiveModeOn(boolean on);

    public static native String getAvailableServer();

    public static native String getHotspotDevice(String name, String address);

    public static native int getManageAllVersion();

    public static native String getServerVersion();

    public static native int getServiceType();

    public static native long initPro(int streamPro, int mousePro, int reversePro);

    public static native int initSdk(String versionName, String buildTime, String outputDir);

    public static native int miracastResq();

    public static native int openDiscovery();

    public static native void pauseMiracast(boolean pause);

    public static native void performLeak();

    public static native int refreshGroupList();

    public static native void requestShareKeyFrame();

    public static native long reverseCtrlOn(boolean on);

    public static native long reverseCtrlShareOn(boolean on);

    public static native void sendReverseFuncMsg(String message);

    public static native void setTempDebug(boolean enable);

    public static native void setUpDrawMouse(boolean draw);

    public static native int shareResq();

    public static native void showBitrate(boolean show);

    public static native void showFrameRate(boolean show);

    public static native void showPacketLossRate(boolean show);

    public static native void showTimeDelay(boolean show);

    public static native void startMonitoringAllThreads();

    public static native void startMonitoringThisThread();

    public static native void stopAllMonitoring();

    public static native long stopMiracast();

    public static native void stopMonitoringAllocations();

    public static native long stopShare();

    public static native void syncServerTime(long serverTime);

    public static native void testJni(int value);

    public static native long voiceOn(boolean on);

    public static native long voiceShareOn(boolean on);

    private static native void writeLeaksToFile(String filePath);

    static {
        Logger.info("Cast.J.Debug", "[CastJni] 开始链接");
        try {
            System.loadLibrary("cast");
        } catch (UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
            Logger.error("Cast.J.Error", "[CastJni] 链接失败 --> " + e.toString());
        }
        Logger.info("Cast.J.Debug", "[CastJni] 链接成功");
    }

    public static void postNativeCastEvent(int code, String message) {
        // Logs both the Java thread id and the OS thread id before dispatching, the same way as
        // sendMessageToJava.
        Logger.debug("Cast.J.Message", "postNativeCastEvent--------Thread -> " + Thread.currentThread().getId() + ", os: " + android.os.Process.myTid());
        realSendMessageFromNative(code, message);
    }

    /**
     * Code 10001 only ever shows a toast and returns; no event reaches the bus for it.
     */
    private static void realSendMessageFromNative(int code, String message) {
        Logger.debug("Cast.J.Message", "收到Native消息: " + code + " (" + message + ") -> " + Thread.currentThread().getName());
        if (code == 10001) {
            Application application = AppEnvironment.getApplication();
            if (message.equals("9202")) {
                CastUIManager.errorToast(application.getString(R.string.http_error_connect_code_not_existed_str));
                return;
            }
            if (message.equals("9201")) {
                // The same status gives a different toast depending on whether both Wi-Fi and
                // mobile data are enabled.
                if (NetStateUtils.isWifiAndMobileAllEnable(application)) {
                    CastUIManager.errorToast(application.getString(R.string.http_error_cast_fail_close_gprs));
                    return;
                } else {
                    CastUIManager.errorToast(application.getString(R.string.http_error_mapping_code_failed_str));
                    return;
                }
            }
            if (message.equals("9203")) {
                CastUIManager.errorToast(application.getString(R.string.http_error_code_server_str));
                return;
            }
            if (message.equals("9014")) {
                CastUIManager.normalToast(application.getString(R.string.screen_only_watch));
                return;
            }
            // The message is split on a one-character separator, and when the first part is "9015"
            // the second part is formatted into the string resource; for example "9015" +
            // separator + "X" shows that text with X inserted.
            if (message.split("\u06de").length > 0 && message.split("\u06de")[0].equals("9015")) {
                CastUIManager.normalToast(String.format(application.getString(R.string.control_failed_under_control), message.split("\u06de")[1]));
                return;
            } else {
                // "20000" is dropped silently, and any other 10001 message is shown verbatim as a
                // normal toast.
                if (message.equals("20000")) {
                    return;
                }
                CastUIManager.normalToast(message);
                return;
            }
        }
        // These five codes always carry the message, even an empty one; any other code drops an
        // empty message and uses the code-only event.
        if (code == 9101 || code == 9102 || code == 12001 || code == 12003 || code == 12002) {
            LiveEventBus.get("reverse_cast_play_event").post(new NativeCastEvent(code, message));
        } else if (TextUtils.isEmpty(message)) {
            LiveEventBus.get("reverse_cast_play_event").post(new NativeCastEvent(code));
        } else {
            LiveEventBus.get("reverse_cast_play_event").post(new NativeCastEvent(code, message));
        }
    }

    public static void sendMessageToJava(int code, String message) {
        Logger.debug("Cast.J.Message", "sendMessageToJava--------Thread -> " + Thread.currentThread().getId() + ", os: " + android.os.Process.myTid());
        realSendMessageFromNative(code, message);
    }

    /**
     * Fails before any native call: a null path gives NullPointerException, and an existing
     * directory or a parent folder that cannot be created gives IllegalArgumentException.
     */
    public static void writeLeaksResultToFile(String filePath) {
        if (filePath == null) {
            throw new NullPointerException("filePath is null");
        }
        File file = new File(filePath);
        if (file.exists() && file.isDirectory()) {
            throw new IllegalArgumentException("can not write data to a directory");
        }
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            throw new IllegalArgumentException("can not create parent folder for file '" + file.getAbsolutePath() + "'");
        }
        writeLeaksToFile(filePath);
    }
}
