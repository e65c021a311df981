/*
 * Drives the debug pages through their real views and checks what each action leaves behind: the
 * kept preference, the value in RTDataManager, the switch passed to ShadowCastJni, windows in the
 * window manager, lines in the log file and files downloaded into the native library folder. Pages
 * open through DebugActivity's buttons, and open and page build a FragmentActivity from the intent
 * each button starts. idle drains the main looper after each step. Flags live in singletons shared
 * between tests, so each test first sets the flags it depends on.
 */
package com.hikvision.cast.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.basic.utils.UserSharedPreferences;
import com.hikvision.cast.android.R;
import com.hikvision.cast.fragment.FragmentActivity;
import com.hikvision.cast.jni.ShadowCastJni;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.cast.monitor.MonitorFloatView;
import com.hikvision.cast.user.view.fragment.AppVersionFragment;
import com.hikvision.frame.view.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.cast.monitor.core.PerformanceMonitor;
import app.config.AppConfig;
import app.nativeload.NativeLoader;
import app.log2.Logger;
import cast.debug.DebugManager;

/** The debug menu and pages, the monitor window and the file logs, used the way a user does. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    /**
     * Read when the test instance is created, which JUnit does once for each test method.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void stopMonitor() {
        // Runs after every test, so a monitor switched on in one test does not keep running into
        // the next.
        PerformanceMonitor.stopMonitor();
    }

    @Test
    public void fiveQuickTapsOnTheVersionShowDebugMode() {
        // Debug mode starts off so the entry is hidden; the five taps must turn it on.
        RTDataManager.INSTANCE.switchDebugMode(false);
        // The action and extra name the fragment that FragmentActivity shows, here the version
        // page.
        FragmentActivity host = page(new Intent(ctx, FragmentActivity.class)
                .setAction("com.hikvision.cast.fragment.ACTION_OPEN_NEW_FRAGMENT")
                .putExtra("_key_fragment_path", AppVersionFragment.class.getName()));
        View version = host.findViewById(R.id.layout_appVersion);
        View debugEntry = host.findViewById(R.id.tv_debugMode);
        assertEquals(View.GONE, debugEntry.getVisibility());

        // tap gives DOWN and UP the same timestamp, so the five taps arrive as quick ones.
        for (int i = 0; i < 5; i++) {
            tap(version);
        }
        assertEquals(View.VISIBLE, debugEntry.getVisibility());
        assertTrue(RTDataManager.INSTANCE.getDebugMode());

        debugEntry.performClick();
        // Clicking the now visible entry must start DebugActivity, read back from the host's
        // shadow.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void menuShowsVersionsAndOpensEachPage() {
        DebugActivity menu = Robolectric.setupActivity(DebugActivity.class);
        String info = ((TextView) menu.findViewById(R.id.tv_appInfo)).getText().toString();
        System.out.println(info);
        assertTrue(info, info.contains("V7.3.10.1") && info.contains("V2.8.1.2"));

        // Each row is one page: its menu button first, then three controls that must exist and be
        // shown on that page.
        int[][] pages = {
                {R.id.btn_logDebug, R.id.sw_printLog, R.id.spn_writeLog, R.id.btn_exportLog},
                {R.id.btn_protocolDebug, R.id.sw_serverFound, R.id.rb_streamNPQ, R.id.rb_rReverseStreamTCP},
                {R.id.btn_playerDebug, R.id.rb_softDecode, R.id.rb_hardDecode, R.id.rb_hardDecodePlus},
                {R.id.btn_recorderDebug, R.id.spn_avcEncoder, R.id.rb_eglMode, R.id.sw_recordPref},
                {R.id.btn_netDebug, R.id.sw_recordSendStream, R.id.chk_recordReceiveRtpSeqTS, R.id.sw_syncTime},
                {R.id.btn_monitorDebug, R.id.sw_openMonitor, R.id.chk_showMonitor, R.id.chk_watchMemory},
                {R.id.btn_extDebug, R.id.btn_javaCrash, R.id.sw_customNativePath, R.id.btn_deleteNativeLib},
                {R.id.btn_show_settings, R.id.sw_bitrate, R.id.sw_frameRate, R.id.sw_packetLossRate},
        };
        for (int[] p : pages) {
            // All pages open from the same menu instance, with one new FragmentActivity per row.
            FragmentActivity host = open(menu, p[0]);
            for (int i = 1; i < p.length; i++) {
                View control = host.findViewById(p[i]);
                assertNotNull(host.getResources().getResourceEntryName(p[i]), control);
                // isShown needs the view and all its ancestors visible and attached, so a control
                // inside a hidden section fails here with its resource name.
                assertTrue(host.getResources().getResourceEntryName(p[i]), control.isShown());
            }
        }
    }

    @Test
    public void flippedSwitchIsKeptAndReachesTheStandIn() {
        // Starting with recording off makes the click a change from false to true.
        RTDataManager.INSTANCE.switchRecordReceiveStream(false);
        CompoundButton sw = open(R.id.btn_netDebug).findViewById(R.id.sw_recordReceiveStream);
        assertFalse(sw.isChecked());
        // One click must keep the flag under _key_record_receive_stream and pass it to the
        // enableRecordReceivedStream switch.
        sw.performClick();
        assertTrue(UserSharedPreferences.instance.getBoolean("_key_record_receive_stream", false));
        assertEquals(Boolean.TRUE, ShadowCastJni.debugSwitches.get("enableRecordReceivedStream"));

        // A newly opened page reads the kept value, so the switch must come up checked.
        sw = open(R.id.btn_netDebug).findViewById(R.id.sw_recordReceiveStream);
        assertTrue(sw.isChecked());

        // Protocol 2 is set first so that clicking the TCP button is a change, which the test
        // expects to store as 1.
        RTDataManager.INSTANCE.setUpStreamPro(2);
        open(R.id.btn_protocolDebug).findViewById(R.id.rb_streamTCP).performClick();
        assertEquals(1, UserSharedPreferences.instance.getInt("_key_stream_protocol", -1));
        assertTrue(((CompoundButton) open(R.id.btn_protocolDebug).findViewById(R.id.rb_streamTCP)).isChecked());
    }

    @Test
    public void switchDraggedPastTheMiddleStaysOn() {
        RTDataManager.INSTANCE.switchBitrate(false);
        SwitchButton sw = open(R.id.btn_show_settings).findViewById(R.id.sw_bitrate);
        // The switch's private track ends and knob height are read by reflection, so the touch
        // points follow its own geometry whatever size the layout gives it.
        float left = ReflectionHelpers.getField(sw, "leftX");
        float right = ReflectionHelpers.getField(sw, "rightX");
        float y = ReflectionHelpers.getField(sw, "circleY");
        // Three quarters of the way along, past the middle; with left 10 and right 90 this is 10 +
        // 80 * 3 / 4 = 70.
        float release = left + (right - left) * 3 / 4;
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp, so only positions differ: the knob is pressed at
        // the off end, dragged and released.
        sw.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left, y, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, release, y, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, release, y, 0));
        assertTrue(RTDataManager.INSTANCE.getShowBitrate());
        assertTrue(sw.isOpen());
    }

    @Test
    public void monitorSwitchShowsTheFloatingWindow() {
        RTDataManager.INSTANCE.switchOpenMonitor(false);
        RTDataManager.INSTANCE.switchShowMonitor(false);
        FragmentActivity page = open(R.id.btn_monitorDebug);
        // Turning the monitor on reveals its options section but adds no floating window yet.
        page.findViewById(R.id.sw_openMonitor).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.l_monitor).getVisibility());
        assertFalse(floatingMonitorShown());

        // The window is added by posted work, hence idle before the check.
        page.findViewById(R.id.chk_showMonitor).performClick();
        idle();
        assertTrue(floatingMonitorShown());

        // Switching the monitor off again must also remove the floating window.
        page.findViewById(R.id.sw_openMonitor).performClick();
        assertFalse(floatingMonitorShown());
    }

    @Test
    public void logLinesAreInTheLogFile() throws Exception {
        // Both logger classes must end up in the same file, with the caller's file, line and
        // method in each line.
        Logger.warn("Cast.J.Test", "warn line from the debug test");
        app.log.Logger.error("Cast.J.Test", "error line through app.log.Logger");
        // flush pushes buffered lines to the file before it is read.
        Logger.flush();

        String text = logFile();
        // Each line begins with the level letter, the tag and the source location of the call.
        assertTrue(text, text.contains("W/Cast.J.Test: [ (DebugMenuTest.java:"));
        assertTrue(text, text.contains("#logLinesAreInTheLogFile ] warn line from the debug test"));
        assertTrue(text, text.contains("#logLinesAreInTheLogFile ] error line through app.log.Logger"));
    }

    @Test
    public void exportRunsTheLogcatDumpAndTellsWhere() throws Exception {
        FragmentActivity page = open(R.id.btn_logDebug);
        // After export, the tips area must be visible and must name the folder the logs go to.
        page.findViewById(R.id.btn_exportLog).performClick();
        String logDir = DebugManager.INSTANCE.getLogDir(ctx);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_tips).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.tv_tips)).getText().toString().contains(logDir));
        // success where the host has logcat, the code's failure text where it has not
        String text = logFile();
        assertTrue(text, text.contains("导出系统日志成功") || text.contains("导出系统日志失败"));
    }

    @Test
    public void extPageDownloadsTheTypedLibrariesFromTheDownloadServer() throws Exception {
        // The body served for the one known library, compared byte for byte at the end.
        byte[] lib = "demo native library".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port; the real port is read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/client/pad/cast/so/", exchange -> {
            // Only paths ending in /libdemo.so get 200 with the body; anything else gets 404 and,
            // with length -1, no body.
            boolean known = exchange.getRequestURI().getPath().endsWith("/libdemo.so");
            exchange.sendResponseHeaders(known ? 200 : 404, known ? lib.length : -1);
            if (known) exchange.getResponseBody().write(lib);
            exchange.close();
        });
        server.start();
        try {
            // The property is set before AppConfig.init so the page's download base points at this
            // local server.
            System.setProperty("cast.config.setting.download_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/client");
            AppConfig.Companion.init(ctx);
            // Both flags are set before the page opens; the next check expects the remote section
            // visible.
            RTDataManager.INSTANCE.enableCustomNativePath(true);
            RTDataManager.INSTANCE.switchRemoteMode(true);
            FragmentActivity page = open(R.id.btn_extDebug);
            assertEquals(View.VISIBLE, page.findViewById(R.id.layout_remoteMode).getVisibility());
            ((EditText) page.findViewById(R.id.edt_downloadSo)).setText("demo;libnone.so");
            page.findViewById(R.id.btn_downLoadNativeLib).performClick();

            TextView result = page.findViewById(R.id.tv_downloadResult);
            File copied = new File(NativeLoader.INSTANCE.getTargetDir(), "libdemo.so");
            // The copy appears off the main thread, so this polls for up to 10 seconds, draining
            // the main looper every 20 ms round.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !copied.isFile(); Thread.sleep(20)) {
                idle();
            }
            // One more drain so the result text posted after the copy is applied.
            idle();
            String text = result.getText().toString();
            assertTrue(text, text.contains("libdemo.so 下载完成") && text.contains("libnone.so 下载失败：404"));
            assertTrue(Arrays.equals(lib, Files.readAllBytes(copied.toPath())));
            // A dialog showing after the download is taken as the restart hint.
            assertTrue("restart hint dialog", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Done in finally so a failed assertion does not leave the property pointing at a
            // stopped server for later tests.
            System.clearProperty("cast.config.setting.download_url");
            server.stop(0);
        }
    }

    /**
     * Reads the whole client log from logs/cast_client.log under the debug log folder, failing
     * first with the path if that file is absent.
     */
    private String logFile() throws Exception {
        File log = new File(DebugManager.INSTANCE.getLogDir(ctx), "logs/cast_client.log");
        assertTrue(log + " missing", log.isFile());
        return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * True when any view added through the application's window manager is a MonitorFloatView.
     */
    private static boolean floatingMonitorShown() {
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wm.getViews();
        return views.stream().anyMatch(v -> v instanceof MonitorFloatView);
    }

    /**
     * Opens a page from a freshly set up menu activity.
     */
    private static FragmentActivity open(int button) {
        return open(Robolectric.setupActivity(DebugActivity.class), button);
    }

    /**
     * Clicks a menu button and builds the FragmentActivity from the intent that click started.
     */
    private static FragmentActivity open(DebugActivity menu, int button) {
        menu.findViewById(button).performClick();
        return page(shadowOf(menu).getNextStartedActivity());
    }

    /**
     * setup takes the activity through create, start, resume and visible; the drain then finishes
     * posted fragment work before views are looked up.
     */
    private static FragmentActivity page(Intent intent) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        idle();
        return host;
    }

    /**
     * A tap at (10, 10) with no MOVE between DOWN and UP.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
