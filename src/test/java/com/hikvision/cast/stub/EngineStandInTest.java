package com.hikvision.cast.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.hikvision.cast.data.event.NativeCastEvent;
import com.hikvision.cast.data.event.PrintScreenEvent;
import com.hikvision.cast.jni.CastJni;
import com.hikvision.cast.jni.ConfigJni;
import com.hikvision.cast.jni.JniConst;
import com.hikvision.cast.jni.PrintScreenJni;
import com.hikvision.cast.jni.ShadowCastJni;
import com.hikvision.frame.log.log4a.LogBuffer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.sync.TimeSync;
import xcrash.XCrash;

/** The stand-in engine and receivers (stubs/host) answer the app's native calls from the receivers data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineStandInTest {
    private final List<NativeCastEvent> events = new CopyOnWriteArrayList<>();
    private List<Receiver> receivers;

    @Before
    public void setUp() {
        Observer<NativeCastEvent> observer = events::add;
        LiveEventBus.get("reverse_cast_play_event", NativeCastEvent.class).observeForever(observer);
        CastJni.initSdk("V2.8.0.0", "230308", tmp("cast").getPath());
        ConfigJni.updateCodeServer("", (short) 0);
        receivers = Receiver.load();
    }

    @Test
    public void discoveryPostsOneAddEventPerReceiver() {
        CastJni.openDiscovery();
        idle();
        List<String> ips = new ArrayList<>();
        for (NativeCastEvent e : events) if (e.getEventId() == 12001) ips.add(e.getEventMsg());
        assertEquals(receivers.size(), ips.size());
        for (int i = 0; i < receivers.size(); i++) {
            assertTrue(ips.get(i).contains("\"ip\":\"" + receivers.get(i).ip + "\""));
        }
        CastJni.closeDiscovery();
        events.clear();
        CastJni.refreshGroupList();
        idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void connectByCodeNeedsTheCodeServerAndAKnownCode() {
        Receiver r = receivers.get(0);
        assertEquals(40010, CastJni.connectServer(r.connectCode, "", (short) 0, "phone", "mac"));
        ConfigJni.updateCodeServer("127.0.0.1", (short) 40000);
        assertEquals(40006, CastJni.connectServer("ZZZZ", "", (short) 0, "phone", "mac"));
        assertEquals(0, CastJni.connectServer(r.connectCode.toLowerCase(), "", (short) 0, "phone", "mac"));
        idle();
        assertEquals(r.ip, events.get(events.size() - 1).getEventMsg());
        assertEquals(11002, events.get(events.size() - 1).getEventId());
        assertEquals(r.version, CastJni.getServerVersion());
        assertEquals(r.serviceType, CastJni.getServiceType());
    }

    @Test
    public void connectByAddressChecksIpAndPort() {
        Receiver r = receivers.get(1);
        assertEquals(40003, CastJni.connectServer("", "127.0.0.250", r.port, "phone", "mac"));
        assertEquals(40004, CastJni.connectServer("", r.ip, (short) (r.port + 1), "phone", "mac"));
        assertEquals(-1, CastJni.checkUserToken());
        assertEquals(0, CastJni.connectServer("", r.ip, r.port, "phone", "mac"));
        assertEquals(0, CastJni.checkUserToken());
        assertEquals(0, CastJni.disconnectServer());
        assertEquals(-1, CastJni.checkUserToken());
    }

    @Test
    public void versionCheckAsksForANewerAppWhenTheReceiverNeedsOne() throws Exception {
        Receiver r = receivers.get(0);
        CastJni.connectServer("", r.ip, r.port, "phone", "mac");
        assertEquals(0, CastJni.checkTvVersion());
        File data = tmp("receivers.properties");
        try (FileWriter w = new FileWriter(data)) {
            w.write("receivers=new\nnew.ip=127.0.0.9\nnew.port=8000\nnew.version=V3.1.0\nnew.minClientVersion=V3.0.0\n");
        }
        System.setProperty("cast.stub.receivers", data.getPath());
        try {
            CastJni.initSdk("V2.8.0.0", "230308", "");
            assertEquals(0, CastJni.connectServer("", "127.0.0.9", (short) 8000, "phone", "mac"));
            assertEquals(40011, CastJni.checkTvVersion());
        } finally {
            System.clearProperty("cast.stub.receivers");
        }
    }

    @Test
    public void fastCastStartsTheRecorderAndReportsMetricsOfTheSentStream() throws Exception {
        List<PrintScreenEvent> recorder = new CopyOnWriteArrayList<>();
        Observer<PrintScreenEvent> observer = recorder::add;
        LiveEventBus.get("print_screen_event", PrintScreenEvent.class).observeForever(observer);
        Receiver r = receivers.get(0);
        CastJni.connectServer("", r.ip, r.port, "phone", "mac");
        CastJni.showFrameRate(true);
        PrintScreenJni.init(720, 1280);
        assertEquals(0, CastJni.miracastResq());
        PrintScreenEvent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            idleAfter(50);
            for (PrintScreenEvent e : recorder) if (e.getName().equals("filter_record_open")) open = e;
        }
        assertEquals(r.frameRate, open.getFrameRate());
        PrintScreenJni.setStartRecorderStatus(true);
        ByteBuffer frame = ByteBuffer.allocateDirect(4096);
        for (int i = 0; i < 30; i++) PrintScreenJni.fastSendStream(frame, 4096, JniConst.VIDEO_AVC);
        long fps = 0, bits = 0;
        for (int i = 0; i < 80 && fps < 30; i++) {
            idleAfter(50);
            fps = bits = 0;
            for (NativeCastEvent e : events) {
                if (e.getEventId() != 9101) continue;
                String[] m = e.getEventMsg().split(",");
                assertEquals(4, m.length);
                fps += Long.parseLong(m[0]);
                bits += Long.parseLong(m[1]);
            }
        }
        assertEquals(30, fps);
        assertEquals(30L * 4096 * 8, bits);
        assertEquals(0, CastJni.stopMiracast());
    }

    @Test
    public void reverseCastAnswersControlVoiceAndFunctionMessages() {
        Receiver voice = receivers.get(0), noVoice = receivers.get(1);
        CastJni.connectServer("", voice.ip, voice.port, "phone", "mac");
        assertEquals(1, CastJni.shareResq());
        CastJni.reverseCtrlShareOn(true);
        CastJni.voiceShareOn(true);
        CastJni.sendReverseFuncMsg("home");
        ShadowCastJni.receiverStopsShare();
        CastJni.connectServer("", noVoice.ip, noVoice.port, "phone", "mac");
        CastJni.shareResq();
        CastJni.voiceShareOn(true);
        idle();
        List<Integer> ids = new ArrayList<>();
        for (NativeCastEvent e : events) if (e.getEventId() >= 9000 && e.getEventId() < 9100) ids.add(e.getEventId());
        assertEquals(List.of(9011, 9002, 9001, 9003), ids);
        assertEquals(List.of("home"), ShadowCastJni.funcMessages);
    }

    @Test
    public void logBufferWritesItsLinesToTheLogFile() throws Exception {
        File log = tmp("logs/cast.log");
        LogBuffer buffer = new LogBuffer(tmp("log.buf").getPath(), 4096, log.getPath(), false);
        buffer.write("first line\n");
        buffer.write("second line\n");
        buffer.flush();
        assertEquals("first line\nsecond line\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void mmkvKeepsOneStorePerId() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV a = MMKV.mmkvWithID("a"), b = MMKV.mmkvWithID("b");
        a.encode("n", 7);
        a.encode("s", "text");
        assertEquals(7, a.decodeInt("n", 0));
        assertEquals("text", MMKV.mmkvWithID("a").decodeString("s", ""));
        assertEquals(-1, b.decodeInt("n", -1));
        a.removeValueForKey("n");
        assertEquals(0, a.decodeInt("n", 0));
        a.clearAll();
        assertEquals("", a.decodeString("s", ""));
    }

    @Test
    public void timeSyncMeasuresTheReceiverClock() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicLong offset = new AtomicLong();
        try (TimeSyncPeer peer = new TimeSyncPeer(receivers.get(0).ip, 5000)) {
            TimeSync.INSTANCE.connect(receivers.get(0).ip, new TimeSync.SyncListener() {
                public void onConnectSuccess(String ip, int port) {}
                public void onReceive(String message) {}
                public void onSync(long o) { offset.set(o); done.countDown(); }
                public void onClose(String ip, int port) {}
                public void onFailed(String message) {}
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        assertTrue("offset " + offset.get(), Math.abs(offset.get() - 5000) < 200);
    }

    @Test
    public void xcrashTestCrashWritesATombstoneInsteadOfEndingTheProcess() {
        assertEquals(0, XCrash.init(RuntimeEnvironment.getApplication()));
        XCrash.testJavaCrash(false);
        String[] files = new File(XCrash.getLogDir()).list((d, n) -> n.endsWith(".java.xcrash"));
        assertEquals(1, files.length);
    }

    private static File tmp(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleAfter(long ms) throws InterruptedException {
        Thread.sleep(ms);
        idle();
    }
}
