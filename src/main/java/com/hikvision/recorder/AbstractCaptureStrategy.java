/*
 * Base class holding what every capture strategy shares: the MediaProjection granted through
 * onConsent, the recording flag with its ongoing notification, and the callbacks set by
 * CaptureStrategyManager. startRecording and stopRecording bracket the subclass's encoder with the
 * flag, notification and listener calls, while cancelRecording and release clean up on refusal or
 * teardown. A projection stopped by the system also ends the recording through its registered
 * callback.
 */
package com.hikvision.recorder;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.context.AppEnvironment;
import com.hikvision.recorder.config.CastParams;

import java.io.File;

/**
 * A way of capturing the screen once the user has granted the MediaProjection: it owns the
 * projection, the recording state and the recording notification; subclasses own the encoders.
 */
public abstract class AbstractCaptureStrategy {
    /**
     * The same id is used for posting and cancelling, so at most one recording notification shows.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "screen_recorder";

    /**
     * Set directly by CaptureStrategyManager.start before the consent fragment runs. The
     * package-private ones are dereferenced without checks once consent is handled.
     */
    protected ICaptureStrategy.OnDataReceive dataListener;
    protected CastParams config;
    ICaptureStrategy.CaptureCallback captureCallback;
    ICaptureStrategy.RecordListener recordListener;
    private MediaProjection projection;
    private boolean recording;

    public abstract void restart(CastParams config);

    public abstract void setFrameRate(int frameRate);

    public abstract void onProjectionReady(MediaProjection mediaProjection);

    public abstract void setRotation(int rotation);

    public abstract boolean requestKeyFrame();

    protected abstract void onCancelCleanup();

    protected abstract void releaseBuffers();

    protected abstract void startEncoder();

    protected abstract void stopEncoder();

    protected File getCacheFile() {
        return new File(AppEnvironment.getContext().getCacheDir(), "ScreenRecorder");
    }

    /**
     * Screen capture was granted, and the microphone too when audio is on.
     */
    protected boolean hasRequiredPermissions() {
        // With audio disabled only the projection counts; with it enabled, RECORD_AUDIO must also
        // be granted.
        return projection != null && (!config.isEnabled() || ContextCompat.checkSelfPermission(AppEnvironment.getContext(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
    }

    protected void startRecording(boolean fromCast) {
        // The encoder is started before the flag is set, so an exception from startEncoder leaves
        // recording false and skips the notification.
        startEncoder();
        recording = true;
        showNotification(true);
        recordListener.onRecordStart(fromCast);
    }

    protected void stopRecording() {
        // The guard makes repeated stops harmless: release and the projection onStop callback it
        // triggers end the recording only once.
        if (!recording) {
            return;
        }
        recording = false;
        stopEncoder();
        showNotification(false);
        recordListener.onRecordStop();
    }

    protected void cancelRecording() {
        onCancelCleanup();
        stopEncoder();
        recordListener.onRecordCancel();
        captureCallback.cancel();
    }

    boolean isRecording() {
        return recording;
    }

    /**
     * The user's answer to the screen capture request: no projection cancels, else capture starts.
     */
    void onConsent(int resultCode, Intent data) {
        Context context = AppEnvironment.getContext();
        // getMediaProjection returns null when the user refused, for example with resultCode
        // RESULT_CANCELED, which leads to cancelRecording.
        projection = ((MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(resultCode, data);
        if (projection == null) {
            cancelRecording();
            return;
        }
        captureCallback.onPermissionGranted();
        // Android 14 wants a callback before the virtual display; the system may end the projection.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                stopRecording();
            }
        }, null);
        // A failure while the subclass sets up capture goes to onError instead of propagating out
        // of the activity-result callback.
        try {
            onProjectionReady(projection);
        } catch (Exception e) {
            captureCallback.onError(e);
        }
    }

    void release() {
        stopRecording();
        releaseBuffers();
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    /**
     * The notification stored by {@link ScreenCaptureHolder} shows while recording; tapping it
     * brings its screen back.
     */
    private static void showNotification(boolean show) {
        ScreenCaptureHolder.ProjectionData data = ScreenCaptureHolder.getCurrent();
        Context context = AppEnvironment.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!show || data == null) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // Notification channels exist from API 26. Creating the same channel again only updates
        // it, so this runs on every show.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, data.getTag(), NotificationManager.IMPORTANCE_LOW));
        }
        // The copy gets NEW_TASK because it is started from the application context, and
        // SINGLE_TOP so a screen already on top is reused.
        Intent intent = new Intent(data.getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required from Android 12. With request code 0 and UPDATE_CURRENT, the
        // same PendingIntent is reused with the latest intent extras.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(data.getResultCode())
                .setContentTitle(data.getTag())
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
