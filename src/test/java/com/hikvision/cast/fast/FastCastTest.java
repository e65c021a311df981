/*
 * Runs a whole fast cast session through the app's screens against a receiver described in a
 * properties file. The class setup copies that file with roomA's frame rate raised from 30 to 50
 * and points cast.stub.receivers at the copy. The test registers an AVC encoder, connects, walks
 * the screens and answers the capture request with a token from projectionGrant. started, idle and
 * waitFor are public static and are reused by ReverseCastTest. waitFor drains the main looper and
 * polls a probe every 20 ms until it returns non-null, failing after 15 seconds.
 */
package com.hikvision.cast.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hikvision.cast.fast.view.act.FastCastActivity;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.cast.user.view.act.FunctionActivity;
import com.hikvision.cast.stub.Receiver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Supplier;

import app.ids.ViewIds;

/**
 * Fast cast and its notification, against the stand-in receiver "Meeting Room A": the
 * function screen's fast cast button opens the cast screen, the receiver asks for the stream, the
 * user grants screen capture, the H.264 frames reach the receiver and the metrics it reports show
 * on the overlay at the receiver's frame rate (here 50 fps); the recorder writes its mp4; the
 * notification reopens the screen; stop asks first and goes back to the function screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FastCastTest {

    @BeforeClass
    public static void receiverAsks50Fps() throws IOException {
        // A temporary copy, so the receivers file itself stays unchanged; deleteOnExit removes the
        // copy when the JVM ends.
        File data = File.createTempFile("receivers", ".properties");
        data.deleteOnExit();
        try (FileWriter out = new FileWriter(data)) {
            // Only the literal roomA.frameRate=30 is replaced; if the file holds another value
            // nothing changes and the 50 fps check later fails.
            out.write(new String(Files.readAllBytes(Paths.get(Receiver.DATA_FILE)), "UTF-8").replace("roomA.frameRate=30", "roomA.frameRate=50"));
        }
        System.setProperty("cast.stub.receivers", data.getPath());
    }

    @AfterClass
    public static void dropReceivers() {
        // Cleared after the class so test classes that run later do not read this copy.
        System.clearProperty("cast.stub.receivers");
    }

    @Test
    public void fastCastStreamsToTheReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers one AVC encoder for 1920x1080 with surface input and High profile at level
        // 5.1, so the recorder has an encoder to find.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.stand-in.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{profileLevel()})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build())
                .build());
        assertEquals(0, CastManager.INSTANCE.connectServer("127.0.0.2", (short) 8000));
        // Frame rate and bitrate display are switched on so the overlay shows both metrics.
        RTDataManager.INSTANCE.switchFrameRate(true);
        RTDataManager.INSTANCE.switchBitrate(true);
        // Overlay permission is granted up front, so showing the overlay needs no prompt.
        ShadowSettings.setCanDrawOverlays(true);

        FunctionActivity function = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        function.findViewById(ViewIds.btn_fast_cast).performClick();
        // started skips starts of other screens until FastCastActivity's.
        Intent open = started(FastCastActivity.class);
        FastCastActivity cast = Robolectric.buildActivity(FastCastActivity.class, open).setup().get();

        // The receiver asks for the stream: the screen capture request, which the user grants.
        ShadowActivity.IntentForResult request = waitFor(() -> {
            // Only a start with a non-negative request code counts as the capture request.
            ShadowActivity.IntentForResult next = shadowOf(cast).getNextStartedActivityForResult();
            return next == null || next.requestCode < 0 ? null : next; // plain starts are recorded too
        });
        Intent consent = ((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        // Compared by component with the intent the platform builds for a capture request.
        assertEquals(consent.getComponent(), request.intent.getComponent());
        // Delivers RESULT_OK with the token intent, as if the user allowed capture.
        shadowOf(cast).receiveResult(request.intent, Activity.RESULT_OK, projectionGrant());

        TextView frameRate = cast.findViewById(ViewIds.tv_metricFrameRate);
        TextView bitrate = cast.findViewById(ViewIds.tv_metricBitRate);
        // Waits until the bitrate text is a positive whole number with no leading zero, which
        // means a metric report has arrived.
        waitFor(() -> bitrate.getText().toString().matches("[1-9]\\d*") ? true : null);
        Thread.sleep(2000); // the first report may cover part of a second
        idle();
        // The frame rate text is read as a number once fps is removed; any value from 40 to 60
        // passes for the 50 asked.
        int fps = Integer.parseInt(frameRate.getText().toString().replace("fps", ""));
        assertTrue(frameRate.getText() + " for a receiver asking 50 fps", Math.abs(fps - 50) <= 10);
        System.out.println("Receiver metrics: " + frameRate.getText() + ", " + bitrate.getText() + " kbit/s");
        File[] mp4 = new File(app.getCacheDir(), "ScreenRecorder").listFiles((dir, name) -> name.endsWith(".mp4"));
        // Exactly one non-empty mp4 must be in ScreenRecorder under the cache folder.
        assertTrue(mp4.length == 1 && mp4[0].length() > 0);

        // The recording notification brings the cast screen back.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is taken as the recording one, and its title must equal
        // the recording string.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(com.hikvision.cast.android.R.string.recording),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Sending its content intent must start FastCastActivity again.
        notification.contentIntent.send();
        started(FastCastActivity.class);

        // Stop: confirm, then the function screen.
        cast.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back asks for confirmation first: the fragment tagged CommonDialog is awaited, then the
        // looper is drained so its AlertDialog exists before the positive button is clicked.
        DialogFragment confirm = waitFor(() -> (DialogFragment) cast.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
        idle();
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming must open the function screen, finish the cast screen and leave no
        // notification.
        started(FunctionActivity.class);
        waitFor(() -> cast.isFinishing() ? true : null);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /**
     * The one profile level the registered encoder reports.
     */
    private static MediaCodecInfo.CodecProfileLevel profileLevel() {
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        return level;
    }

    /**
     * What the system's capture dialog returns when the user allows it: a projection token.
     */
    private static Intent projectionGrant() {
        // A one-slot array, so the Binder built before the proxy can still return it from
        // queryLocalInterface.
        IInterface[] token = new IInterface[1];
        // Returning the proxy from queryLocalInterface lets code that turns this binder into an
        // IMediaProjection get the proxy back in the same process.
        Binder binder = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return token[0];
            }
        };
        // Every IMediaProjection method answers here: asBinder gives the binder, boolean methods
        // return true only for isValid, int methods 0, long methods 0L, and all others null.
        token[0] = (IInterface) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("asBinder")) return binder;
                    if (type == boolean.class) return method.getName().equals("isValid");
                    if (type == int.class) return 0;
                    return type == long.class ? (Object) 0L : null;
                });
        Bundle extras = new Bundle();
        // The binder is stored under the projection extra key, where the result is read from.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    /**
     * The next screen of the app that was started, past others (such as the launcher's home).
     */
    public static Intent started(Class<?> screen) {
        // Each getNextStartedActivity call pops one start, so starts of other screens are consumed
        // and dropped while waiting.
        return waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()) ? null : next;
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first non-null probe value; between tries it drains the main looper and sleeps
     * 20 ms, so work from other threads can post back. It throws AssertionError after 15 seconds
     * or when interrupted.
     */
    public static <T> T waitFor(Supplier<T> probe) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = probe.get();
            if (value != null) return value;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
