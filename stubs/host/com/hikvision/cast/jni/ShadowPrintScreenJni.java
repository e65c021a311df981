package com.hikvision.cast.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for libPrintScreen (PrintScreenJni), the fast-cast sender, and the receiver's end of
 * the stream: the encoded buffers the app sends go over a bounded link to a receiving thread,
 * which counts them; once a second the metrics "fps,bitrate,loss%,delayMs" computed from what
 * arrived are posted as event 9101 while a metric is switched on (CastJni.show* or setTempDebug).
 */
@Implements(value = PrintScreenJni.class, isInAndroidSdk = false)
public class ShadowPrintScreenJni {
    static volatile int width, height;
    /** Buffers on their way to the receiver: {sent at (ns), bytes, type}. */
    private static final BlockingQueue<long[]> link = new ArrayBlockingQueue<>(64);
    private static Thread receiver;
    private static ScheduledExecutorService ticker;
    private static long frames, bytes, arrived, lost, delayNs;

    @Implementation
    protected static void init(int w, int h) {
        width = w;
        height = h;
    }

    @Implementation
    protected static void updatePrintScreenSize(int w, int h) {
        init(w, h);
    }

    @Implementation
    protected static void enableDebugRecordCastStream(boolean on) {
        ShadowCastJni.debugSwitches.put("enableDebugRecordCastStream", on);
    }

    @Implementation
    protected static void enableRecordSentStream(boolean on) {
        ShadowCastJni.debugSwitches.put("enableRecordSentStream", on);
    }

    @Implementation
    protected static void enableRecordSentRtpSeq(boolean on) {
        ShadowCastJni.debugSwitches.put("enableRecordSentRtpSeq", on);
    }

    @Implementation
    protected static void enableRecordSentRtpSeqTS(boolean on) {
        ShadowCastJni.debugSwitches.put("enableRecordSentRtpSeqTS", on);
    }

    @Implementation
    protected static void fastSendStream(Object buffer, int size, int type) {
        send(size, type);
    }

    @Implementation
    protected static void sendMediaCodecStream(byte[] data, int size, int type) {
        send(size, type);
    }

    private static void send(int size, int type) {
        if (!ShadowCastJni.casting || ShadowCastJni.paused || size <= 0) return;
        if (!link.offer(new long[]{System.nanoTime(), size, type})) {
            synchronized (link) {
                lost++;
            }
        }
    }

    static synchronized void startLink() {
        stopLink();
        receiver = new Thread(() -> {
            try {
                while (true) {
                    long[] f = link.take();
                    synchronized (link) {
                        arrived++;
                        bytes += f[1];
                        delayNs += System.nanoTime() - f[0];
                        if (f[2] == JniConst.VIDEO_AVC || f[2] == JniConst.VIDEO_HEVC) frames++; // not codec config (10010) or audio
                    }
                }
            } catch (InterruptedException ignored) {
                // the link is closed
            }
        }, "cast-stand-in-receiver");
        receiver.setDaemon(true);
        receiver.start();
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "cast-stand-in-metrics");
            t.setDaemon(true);
            return t;
        });
        ticker.scheduleAtFixedRate(ShadowPrintScreenJni::report, 1, 1, TimeUnit.SECONDS);
    }

    static synchronized void stopLink() {
        if (ticker != null) ticker.shutdownNow();
        if (receiver != null) receiver.interrupt();
        ticker = null;
        receiver = null;
        link.clear();
        synchronized (link) {
            frames = bytes = arrived = lost = delayNs = 0;
        }
    }

    private static void report() {
        String msg;
        synchronized (link) {
            long loss = arrived + lost == 0 ? 0 : lost * 100 / (arrived + lost);
            long delayMs = arrived == 0 ? 0 : delayNs / arrived / 1_000_000;
            msg = String.format(Locale.US, "%d,%d,%d,%d", frames, bytes * 8, loss, delayMs);
            frames = bytes = arrived = lost = delayNs = 0;
        }
        boolean[] m = ShadowCastJni.metrics;
        if (m[0] || m[1] || m[2] || m[3] || ShadowCastJni.tempDebug) CastJni.sendMessageToJava(9101, msg);
    }
}
