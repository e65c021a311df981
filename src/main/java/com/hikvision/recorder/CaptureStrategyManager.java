/*
 * Holds one static capture strategy and routes calls to it. start releases any previous one, wires
 * in config and callbacks, and adds a headless ConsentFragment. That fragment asks for the
 * microphone when audio is enabled, then for screen capture, and passes the answer to the
 * strategy's onConsent. The other static methods do nothing while no strategy exists.
 */
package com.hikvision.recorder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hikvision.recorder.config.CastParams;

/**
 * Runs the one screen capture there is at a time. The MediaCodec strategy (ScreenRecorderCapture)
 * is the only one, whatever recorderType asks for.
 */
public final class CaptureStrategyManager {
    private static AbstractCaptureStrategy strategy;

    private CaptureStrategyManager() {
    }

    /**
     * Asks the user, in the given activity, for screen capture (and the microphone when audio is
     * on), then records.
     */
    public static void start(AppCompatActivity act, CastParams config, int recorderType,
                             ICaptureStrategy.CaptureCallback captureCallback,
                             ICaptureStrategy.RecordListener recordListener,
                             ICaptureStrategy.OnDataReceive dataReceive) {
        // Releasing first stops any running recording and its projection before the field is
        // replaced.
        release();
        strategy = new ScreenRecorderCapture();
        strategy.config = config;
        strategy.captureCallback = captureCallback;
        strategy.recordListener = recordListener;
        strategy.dataListener = dataReceive;
        // commit runs asynchronously, so the fragment's onCreate, and with it the permission
        // requests, happens after start returns and reads the static strategy then.
        act.getSupportFragmentManager().beginTransaction().add(new ConsentFragment(), "screen_capture_consent").commit();
    }

    public static void stop() {
        if (strategy != null) {
            strategy.stopRecording();
        }
    }

    public static void restart(CastParams config) {
        if (strategy != null) {
            // The field is replaced too, so later calls such as setBitrate change the new config.
            strategy.config = config;
            strategy.restart(config);
        }
    }

    /**
     * Taken by the encoder at its next start.
     */
    public static void setBitrate(int bitrate) {
        if (strategy != null) {
            strategy.config.getVideoConfig().setBitrate(bitrate);
        }
    }

    public static void setFrameRate(int frameRate) {
        // Unlike setBitrate, this is dropped when not recording instead of being kept for the next
        // start.
        if (strategy != null && strategy.isRecording()) {
            strategy.setFrameRate(frameRate);
        }
    }

    public static boolean isRecording() {
        return strategy != null && strategy.isRecording();
    }

    public static void release() {
        if (strategy != null) {
            strategy.release();
            strategy = null;
        }
    }

    /**
     * Headless fragment that asks for the permissions and hands the answer to the strategy.
     */
    public static class ConsentFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // After recreation, the request from the first creation is still pending and its
            // result reaches this instance, so nothing is asked again.
            if (savedInstanceState != null) {
                return;
            }
            if (strategy != null && strategy.config.isEnabled() && ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                askScreenCapture();
            }
        }

        private void askScreenCapture() {
            MediaProjectionManager manager = (MediaProjectionManager) requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // Only this fragment issues requests, so the callbacks below tell the answers apart by
            // which callback fires rather than by request code.
            startActivityForResult(manager.createScreenCaptureIntent(), 2);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, which happens when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                askScreenCapture();
            } else {
                // The fragment removes itself in every outcome; after a denial the strategy stays
                // in place until release or the next start.
                getParentFragmentManager().beginTransaction().remove(this).commit();
                if (strategy != null) {
                    strategy.captureCallback.onPermissionDenied(Manifest.permission.RECORD_AUDIO);
                }
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Both a grant and a refusal reach onConsent, which decides from the resulting
            // projection.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (strategy != null) {
                strategy.onConsent(resultCode, data);
            }
        }
    }
}
