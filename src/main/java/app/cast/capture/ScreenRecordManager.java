/*
 * Drives screen capture for casting through CaptureStrategyManager and routes what the capture
 * strategy reports. startRecording adjusts the CastParams in place, then hands it to the strategy
 * together with three shared static callbacks: one for the permission outcome, one for record
 * start, stop and cancel, and one for encoded buffers. Permission and record outcomes set the
 * native recorder status or post PrintScreenEvent values on the "print_screen_event" bus. Each
 * encoded buffer is forwarded to CastManager, appended to a dump file when the save flag for its
 * kind is set, and counted by the stream rate monitor that the record listener starts and stops.
 */
package app.cast.capture;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.context.AppEnvironment;

import app.ids.StringRes;
import app.log2.Logger;
import app.cast.config.RecordConfigOptimizer;
import app.cast.config.StreamRateMonitor;
import app.task.TaskScheduler;

import com.hikvision.basic.utils.FileIOUtils;

import com.hikvision.cast.data.event.PrintScreenEvent;
import com.hikvision.cast.jni.PrintScreenJni;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.recorder.CaptureStrategyManager;
import com.hikvision.recorder.ICaptureStrategy;
import com.hikvision.recorder.ScreenCaptureHolder;
import com.hikvision.recorder.config.CastParams;
import com.hikvision.recorder.config.VideoEncodeConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.nio.ByteBuffer;

public final class ScreenRecordManager {
    public static final ScreenRecordManager INSTANCE = new ScreenRecordManager();
    private static final String videoPath;
    private static final String audioPath;
    private static final boolean saveVideo = false;
    private static final boolean saveAudio = false;
    /**
     * Created once and reused by every startRecording call; the only state shared across sessions
     * is the monitor stored in StreamMonitorHolder.
     */
    private static final ICaptureStrategy.CaptureCallback permissionCallback = new PermissionCallback();
    private static final ICaptureStrategy.RecordListener recorderListener = new RecordStateCallback();
    private static final ICaptureStrategy.OnDataReceive dataReceiver = new StreamDataReceiver();

    /**
     * Only a grant sets the native recorder status to true; denial, cancellation and errors set it
     * to false, and denial and errors also post an event while cancellation only logs.
     */
    private static final class PermissionCallback implements ICaptureStrategy.CaptureCallback {
        @Override
        public void onPermissionGranted() {
            PrintScreenJni.setStartRecorderStatus(true);
            Logger.debug("Cast.J.Recorder", "录制权限成功获取, 开始投屏");
        }

        @Override
        public void onPermissionDenied(String permissions) {
            PrintScreenJni.setStartRecorderStatus(false);
            LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_permission_reject"));
            Logger.warn("Cast.J.Recorder", String.format(AppEnvironment.getString(StringRes.permission_rejected_tips), permissions));
        }

        @Override
        public void cancel() {
            PrintScreenJni.setStartRecorderStatus(false);
            Logger.debug("Cast.J.Recorder", "录制权限申请取消");
        }

        @Override
        public void onError(Throwable error) {
            PrintScreenJni.setStartRecorderStatus(false);
            Logger.error("Cast.J.Recorder", String.format(AppEnvironment.getString(StringRes.record_permission_error), error));
            LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_record_cause_error"));
        }
    }

    /**
     * The stream monitor is started and stopped under the same watchCastSize check, so a monitor
     * started at record start is removed at stop as long as that flag has not changed in between.
     */
    private static final class RecordStateCallback implements ICaptureStrategy.RecordListener {
        @Override
        public void onRecordStart(boolean fromCast) {
            Logger.debug("Cast.J.Recorder", "屏幕录制开始");
            RTDataManager.INSTANCE.getWriteLogLevel();
            if (RTDataManager.INSTANCE.getWatchCastSize()) {
                StreamMonitorHolder.INSTANCE.startStreamMonitor();
            }
            LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_record_start_success").jumpToHome(fromCast));
        }

        @Override
        public void onRecordCancel() {
            Logger.debug("Cast.J.Recorder", "屏幕录制取消");
            LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_record_cancel"));
        }

        @Override
        public void onRecordStop() {
            Logger.debug("Cast.J.Recorder", "屏幕录制结束");
            if (RTDataManager.INSTANCE.getWatchCastSize()) {
                StreamMonitorHolder.INSTANCE.stopStreamMonitor();
            }
            LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_record_stop_success"));
        }
    }

    /**
     * Types below 20001 count as video and 20001 and above as audio for the dump files; the
     * remapping of 10010 and 20010 applies only to sending, so 10010 still dumps as video and
     * 20010 as audio.
     */
    private static final class StreamDataReceiver implements ICaptureStrategy.OnDataReceive {
        @Override
        public void receiveBuffer(int type, ByteBuffer byteBuffer, int bufferSize) {
            // Types 10010 and 20010 are sent on as 10001 and 20001.
            if (type != 10010) {
                if (type != 20010) {
                    CastManager.INSTANCE.fastSendStream(byteBuffer, bufferSize, type);
                } else {
                    CastManager.INSTANCE.fastSendStream(byteBuffer, bufferSize, 20001);
                }
            } else {
                CastManager.INSTANCE.fastSendStream(byteBuffer, bufferSize, 10001);
            }
            if (ScreenRecordManager.isSaveVideo(ScreenRecordManager.INSTANCE) && type < 20001) {
                byte[] bytes = new byte[bufferSize];
                // get advances the buffer position by bufferSize; clear then resets position to 0
                // and limit to capacity.
                byteBuffer.get(bytes, 0, bufferSize);
                FileIOUtils.writeBytesToPath(ScreenRecordManager.getVideoPath(ScreenRecordManager.INSTANCE), bytes, true);
                byteBuffer.clear();
            }
            if (ScreenRecordManager.isSaveAudio(ScreenRecordManager.INSTANCE) && type >= 20001) {
                Logger.debug("Cast.J.MicRecorder", "记录音频aac数据: " + bufferSize + " -> " + byteBuffer);
                byte[] bytes = new byte[bufferSize];
                byteBuffer.get(bytes, 0, bufferSize);
                FileIOUtils.writeBytesToPath(ScreenRecordManager.getAudioPath(ScreenRecordManager.INSTANCE), bytes, true);
                byteBuffer.clear();
            }
            // Every buffer's size is counted, video or audio; the count is dropped when no monitor
            // is stored.
            StreamMonitorHolder.INSTANCE.addStreamBytes(bufferSize);
        }
    }

    private ScreenRecordManager() {
    }

    /**
     * The manager argument is ignored; this accessor and the three below return class-wide values
     * fixed at class load.
     */
    public static final String getAudioPath(ScreenRecordManager manager) {
        return audioPath;
    }

    public static final String getVideoPath(ScreenRecordManager manager) {
        return videoPath;
    }

    public static final boolean isSaveAudio(ScreenRecordManager manager) {
        return saveAudio;
    }

    public static final boolean isSaveVideo(ScreenRecordManager manager) {
        return saveVideo;
    }

    /**
     * Stores the notification intent, status bar height and text as the current
     * ScreenCaptureHolder projection data; nothing here starts capture.
     */
    public static void showNotification(Intent notifyIntent, int statusBarHeight, String notifyText) {
        ScreenCaptureHolder.setCurrent(new ScreenCaptureHolder.ProjectionData(notifyIntent, statusBarHeight, notifyText));
    }

    public static void startRecording(AppCompatActivity act, CastParams config, int recorderType) {
        Logger.debug("Cast.J.FastCast", "收到屏幕录制参数: " + config);
        // Passing true selects the clamp path, which raises frame rate, bitrate and GOP to their
        // floors by mutating the VideoEncodeConfig inside config; for example a bitrate of 2000000
        // becomes 4194304 before the strategy sees it.
        RecordConfigOptimizer.INSTANCE.applyConfig(true, config);
        Logger.debug("Cast.J.FastCast", "优化后的录制参数: " + config);
        CaptureStrategyManager.start(act, config, recorderType, permissionCallback, recorderListener, dataReceiver);
    }

    public static void stopRecording() {
        CaptureStrategyManager.stop();
    }

    /**
     * Width and height come from the same VideoEncodeConfig; the two locals only carry the null
     * checks for the log line.
     */
    public static void restartRecording(CastParams config) {
        VideoEncodeConfig widthParams = config.getVideoConfig();
        VideoEncodeConfig heightParams = config.getVideoConfig();
        Logger.debug("Cast.J.FastCast", "收到屏幕录制参数(restart): " + (widthParams != null ? widthParams.getWidth() : null) + ", " + (heightParams != null ? heightParams.getHeight() : null));
        // Clamped in place exactly as in startRecording before the strategy restarts with it.
        RecordConfigOptimizer.INSTANCE.applyConfig(true, config);
        VideoEncodeConfig optimizedWidthParams = config.getVideoConfig();
        VideoEncodeConfig optimizedHeightParams = config.getVideoConfig();
        Logger.debug("Cast.J.FastCast", "优化后的录制参数(restart): " + (optimizedWidthParams != null ? optimizedWidthParams.getWidth() : null) + ", " + (optimizedHeightParams != null ? optimizedHeightParams.getHeight() : null));
        CaptureStrategyManager.restart(config);
    }

    /**
     * Forwarded unchanged; no floor from RecordConfigOptimizer is applied to runtime bitrate
     * changes.
     */
    public static void setBitrate(int bitrate) {
        Logger.debug("Cast.J.Pref", "[录制]改变码率：" + bitrate);
        CaptureStrategyManager.setBitrate(bitrate);
    }

    /**
     * Forwarded unchanged, so frame rates below the clamp floor of 20 can reach the strategy this
     * way.
     */
    public static void setFrameRate(int frameRate) {
        Logger.debug("Cast.J.Pref", "[录制]改变帧率：" + frameRate);
        CaptureStrategyManager.setFrameRate(frameRate);
    }

    public static boolean isRecording() {
        return CaptureStrategyManager.isRecording();
    }

    public static void releaseRecorder() {
        CaptureStrategyManager.release();
    }

    // Debug dump files live in the external cache dir, else in <cacheDir>/default.
    static {
        // Runs once when the class loads, so AppEnvironment's context must already be available;
        // the video and audio paths each repeat the same directory lookup.
        StringBuilder videoBuilder = new StringBuilder();
        File externalCacheDir = AppEnvironment.getContext().getExternalCacheDir();
        String audioBase = null;
        File absoluteFile;
        String videoBase;
        // Both the external cache directory and its absolute file are null-checked; either being
        // null leads to the internal cache fallback.
        if (externalCacheDir != null && (absoluteFile = externalCacheDir.getAbsoluteFile()) != null) {
            videoBase = absoluteFile.getAbsolutePath();
        } else {
            videoBase = null;
        }
        if (videoBase == null) {
            Context applicationContext = AppEnvironment.getContext().getApplicationContext();
            File cacheDir = applicationContext.getCacheDir();
            videoBase = cacheDir.getAbsolutePath() + File.separator + "default";
        }
        // For example an external cache at <ext> gives <ext>/screenshots.h264, and with no
        // external cache it is <cache>/default/screenshots.h264.
        videoPath = videoBuilder.append(videoBase).append(File.separator).append("screenshots.h264").toString();
        StringBuilder audioBuilder = new StringBuilder();
        File audioCacheDir = AppEnvironment.getContext().getExternalCacheDir();
        if (audioCacheDir != null) {
            File audioAbsoluteFile = audioCacheDir.getAbsoluteFile();
            if (audioAbsoluteFile != null) {
                audioBase = audioAbsoluteFile.getAbsolutePath();
            }
        }
        if (audioBase == null) {
            Context applicationContext = AppEnvironment.getContext().getApplicationContext();
            File cacheDir = applicationContext.getCacheDir();
            audioBase = cacheDir.getAbsolutePath() + File.separator + "default";
        }
        // Same lookup as the video path, ending in audioShots.aac.
        audioPath = audioBuilder.append(audioBase).append(File.separator).append("audioShots.aac").toString();
    }


    /**
     * Holds at most one StreamRateMonitor in a static field shared by the record listener and the
     * data receiver.
     */
    public static final class StreamMonitorHolder {
        public static final StreamMonitorHolder INSTANCE = new StreamMonitorHolder();
        private static StreamRateMonitor streamRateMonitor;

        private StreamMonitorHolder() {
        }

        private boolean isStreamProMode() {
            return RTDataManager.INSTANCE.getStreamPro() == 1;
        }

        /**
         * A new monitor is created, stored and added to the TaskScheduler only when the stream pro
         * setting equals 1; otherwise nothing is scheduled.
         */
        public void startStreamMonitor() {
            if (isStreamProMode()) {
                Logger.debug("Cast.J.Pref", "开启投屏流量大小监控");
                StreamRateMonitor newStreamRateMonitor = new StreamRateMonitor();
                streamRateMonitor = newStreamRateMonitor;
                if (newStreamRateMonitor != null) {
                    TaskScheduler.INSTANCE.addTask(newStreamRateMonitor);
                }
            }
        }

        /**
         * Removes the task and clears the field so later buffers are no longer counted; does
         * nothing when no monitor is stored.
         */
        public void stopStreamMonitor() {
            StreamRateMonitor monitor = streamRateMonitor;
            if (monitor != null) {
                TaskScheduler.INSTANCE.removeTask(monitor);
                streamRateMonitor = null;
            }
        }

        public void addStreamBytes(int bytes) {
            StreamRateMonitor monitor = streamRateMonitor;
            if (monitor != null) {
                monitor.addBytes(bytes);
            }
        }
    }
}
