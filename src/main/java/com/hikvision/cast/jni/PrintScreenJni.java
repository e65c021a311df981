package com.hikvision.cast.jni;

import app.log.Logger;

import com.hikvision.cast.data.event.PrintScreenEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bridges screen capture between native code and Java. Native methods of the PrintScreen library
 * take encoded stream data, sizes, output settings and debug flags. The static Java methods turn
 * requests into PrintScreenEvents on the "print_screen_event" LiveEventBus channel. startRecord
 * and setStartRecorderStatus form a handshake on PS_START_LOCK. startRecord posts the open request
 * and blocks on the lock until another thread calls setStartRecorderStatus with the outcome, which
 * startRecord then returns.
 */
public class PrintScreenJni {
    public static native void enableDebugMode(boolean enable);

    public static native void enableDebugRecordCastStream(boolean enable);

    public static native void enableRecordSentRtpSeq(boolean enable);

    public static native void enableRecordSentRtpSeqTS(boolean enable);

    public static native void enableRecordSentStream(boolean enable);

    public static native void fastSendStream(Object buffer, int size, int flags);

    public static native void init(int width, int height);

    public static native void sendMediaCodecStream(byte[] data, int size, int flags);

    public static native void setUpOutputDir(String dir);

    public static native void syncServerTime(long serverTime);

    public static native void testWrite();

    public static native void updatePrintScreenSize(int width, int height);

    static {
        Logger.info("Cast.J.Debug", "PrintScreen 开始链接");
        try {
            System.loadLibrary("PrintScreen");
        } catch (UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
            Logger.error("Cast.J.Error", "PrintScreen 链接失败 --> " + e.toString());
        }
        Logger.info("Cast.J.Debug", "PrintScreen 链接成功");
    }

    public static void forceIFrame() {
        LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_config_i_frame"));
    }

    public static boolean sendScreenData(byte[] data, int length) {
        return true;
    }

    public static int setFrameRate(int keyFrameRate, int bitrate) {
        // Key frame rate and bitrate travel together on one event built by chaining.
        LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_config_frame_rate").keyFrameRate(keyFrameRate).bitrate(bitrate));
        return 1;
    }

    /**
     * The result is stored under the same monitor startRecord waits on, and notify wakes one
     * waiting caller.
     */
    public static void setStartRecorderStatus(boolean started) {
        AtomicBoolean atomicBoolean = PS_START_LOCK;
        synchronized (atomicBoolean) {
            atomicBoolean.set(started);
            Logger.debug("Cast.J.ScreenRecorder", "开启录屏结果：" + PS_START_LOCK.get() + " ---> " + Thread.currentThread().getName());
            // Wakes the thread waiting in startRecord
            atomicBoolean.notify();
        }
    }

    /**
     * The lock is held while the open event is posted, so a status reported from another thread
     * cannot be stored until wait releases the monitor.
     */
    public static boolean startRecord(int width, int height, int frameRate) {
        AtomicBoolean atomicBoolean = PS_START_LOCK;
        synchronized (atomicBoolean) {
            Logger.debug("Cast.J.ScreenRecorder", ">>> PS_START 唤起录制功能成功，等待录屏组件启动 ---> " + Thread.currentThread().getName());
            LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_record_open").size(width, height).frameRate(frameRate));
            try {
                // Blocks until the recorder reports its start result
                atomicBoolean.wait();
                Logger.debug("Cast.J.Recorder", "<<< 录屏组件启动完成");
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug("Cast.J.Error", "录制发生异常：" + e.toString());
            }
            // The result is read while the monitor is still held, so it is the value stored by the
            // setStartRecorderStatus call that woke this thread, or the stored value after an
            // interrupt.
            return PS_START_LOCK.get();
        }
    }

    public static boolean stopRecord() {
        // Only posts the stop request; it does not wait for the recorder to stop.
        LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_record_stop"));
        return true;
    }

    public static void voiceOn(boolean on) {
        LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_config_voice").voiceOn(on));
    }

    /**
     * Serves both as the monitor for the start handshake and as the holder of its result; it
     * starts false and keeps the last reported value between recordings.
     */
    static final AtomicBoolean PS_START_LOCK = new AtomicBoolean(false);
}
