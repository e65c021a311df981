/*
 * Captures the screen through a MediaProjection into a ScreenRecorder that is given an mp4 path in
 * the cache folder and, when a data listener is set, hands each encoded buffer on.
 * onProjectionReady builds the audio and video encoder configs from the inherited config, reuses
 * or resizes one VirtualDisplay, wires the callbacks, and starts recording if permissions are
 * held. Video format changes store the SPS and PPS codec data, which the listener sends ahead of
 * each key frame. The start path shares the recorder and virtualDisplay fields with the stop and
 * release hooks, which set them back to null.
 */
package com.hikvision.recorder;

import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;

import app.context.AppEnvironment;
import app.dialog.ToastUtils;
import app.log2.Logger;
import com.hikvision.basic.utils.ScreenUtils;
import com.hikvision.recorder.codec.AudioEncoderConfig;
import com.hikvision.recorder.codec.EncoderConfig;
import com.hikvision.recorder.codec.ScreenRecorder;
import com.hikvision.recorder.config.CastParams;

import java.io.File;
import java.nio.ByteBuffer;

public class ScreenRecorderCapture extends AbstractCaptureStrategy {

    private ScreenRecorder  recorder;
    private VirtualDisplay virtualDisplay;
    private byte[]         sps;
    private byte[]         pps;

    /**
     * Holds SPS followed by PPS for one key frame at a time. The two arrays together must fit in
     * its 1024 bytes, or put throws BufferOverflowException.
     */
    private ByteBuffer            packetBuffer = ByteBuffer.allocateDirect(1024);

    private ScreenRecorder.DataReceiveListener createDataListener(final ICaptureStrategy.OnDataReceive receiveBufferHandler) {
        return new ScreenRecorder.DataReceiveListener() {
            @Override
            public void onReceive(boolean isVideo, int flag, MediaCodec.BufferInfo buffer, ByteBuffer data) {
                // Checks the inherited dataListener field rather than the handler captured when
                // this listener was made, so clearing that field silences delivery.
                if (dataListener == null) {
                    return;
                }

                if (data != null) {
                    // Narrows the buffer to this frame's bytes, for example offset 0 and size 500
                    // gives position 0 and limit 500.
                    data.position(buffer.offset).limit(buffer.offset + buffer.size);

                    // reads through the frame once, then the position and limit are reset for the receiver
                    int size = buffer.size;
                    data.get(new byte[size], 0, size);

                    data.position(buffer.offset);
                    data.limit(buffer.offset + buffer.size);

                    // Zero-size buffers, which carry only flags, are skipped, so no codec data is
                    // sent without a frame after it.
                    if (buffer.size != 0) {
                        if (isVideo) {
                            boolean keyFrame = CodecUtils.isKeyFrame(buffer.flags);
                            // Relies on onFormatChanged having set sps and pps before the first
                            // key frame arrives.
                            if (keyFrame) {
                                // codec config (SPS + PPS) is sent ahead of every key frame
                                packetBuffer.put(sps);
                                packetBuffer.put(pps);

                                // 10010 tags the codec-data buffer, 10001 tags video and 20001
                                // tags audio, as the calls here pass them.
                                receiveBufferHandler.receiveBuffer(10010, packetBuffer, sps.length + pps.length);
                                // Resets the position so the next key frame writes from zero;
                                // without this, successive key frames would pile up and overflow
                                // the 1024 bytes.
                                packetBuffer.clear();
                            }
                        }

                        receiveBufferHandler.receiveBuffer(isVideo ? 10001 : 20001, data, buffer.size);
                    }
                }
            }

            @Override
            public void onFormatChanged(boolean isVideo, MediaFormat format) {
                if (isVideo) {
                    // Only video format changes update these fields. They keep the latest csd-0
                    // and csd-1 bytes for every later key frame.
                    sps = format.getByteBuffer("csd-0").array();
                    pps = format.getByteBuffer("csd-1").array();
                }
            }
        };
    }

    private EncoderConfig createEncoderConfig(CastParams config) {
        // Seconds between key frames, rounded up: a gop of 60 at 25 fps gives 2.4, then 3. A frame
        // rate of 0 makes the quotient Infinity, which the int cast turns into Integer.MAX_VALUE,
        // or NaN if gop is also 0, which becomes 0.
        int keyFrameInterval = (int) Math.ceil(config.getVideoConfig().getGop() / (double) config.getVideoConfig().getFrameRate());

        return new EncoderConfig(config.getVideoConfig().getWidth(), config.getVideoConfig().getHeight(),
                config.getVideoConfig().getBitrate(), config.getVideoConfig().getFrameRate(),
                keyFrameInterval, config.getVideoConfig().getCodecName(),
                config.getVideoConfig().getMimeType(),
                CodecUtils.getProfile("Default"));
    }

    /**
     * Creates the display once with no Surface attached. Later calls keep the same display and
     * resize it only when its current size differs from the encoder's width and height.
     */
    private VirtualDisplay ensureVirtualDisplay(MediaProjection mp, EncoderConfig encoderConfig) {
        if (virtualDisplay == null) {
            virtualDisplay = mp.createVirtualDisplay("ScreenRecorder-display0",
                    encoderConfig.width, encoderConfig.height,
                    ScreenUtils.getDensityDpi(),
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    null /* Surface */, null, null);
        } else {
            Point size = new Point();
            virtualDisplay.getDisplay().getSize(size);

            if (size.x != encoderConfig.width || size.y != encoderConfig.height) {
                virtualDisplay.resize(encoderConfig.width, encoderConfig.height, ScreenUtils.getDensityDpi());
            }
        }

        return virtualDisplay;
    }

    private ScreenRecorder createScreenRecorder(MediaProjection mediaProjection,
                                                EncoderConfig encoderConfig,
                                                AudioEncoderConfig audioEncoderConfig,
                                                String filePath) {
        VirtualDisplay vd = ensureVirtualDisplay(mediaProjection, encoderConfig);

        ScreenRecorder screenRecorder = new ScreenRecorder(encoderConfig, audioEncoderConfig, vd, filePath);
        screenRecorder.setCallback(new ScreenRecorder.RecorderCallback() {
            // Holds the first positive presentation time seen; the <= 0 test makes later calls
            // leave it unchanged.
            long mStartElapsed = 0;

            @Override
            public void onStart() {

            }

            @Override
            public void onRecording(long videoPresentationTimeUs) {
                if (mStartElapsed <= 0) {
                    mStartElapsed = videoPresentationTimeUs;
                }
            }

            @Override
            public void onStop(Throwable error) {
                // Ends the session through the inherited stopRecording for every stop, with or
                // without an error.
                stopRecording();

                if (error != null) {
                    Logger.debug("Cast.J.Error", "录制发送错误:" + error.toString());
                    error.printStackTrace();
                }
            }
        });

        // The data listener is attached only if dataListener is already set when the recorder is
        // built.
        if (dataListener != null) {
            screenRecorder.setDataReceiveListener(createDataListener(dataListener));
        }

        return screenRecorder;
    }

    @Override
    public void restart(CastParams config) { }

    @Override
    public void setFrameRate(int frameRate) {
        // Needs a recorder from onProjectionReady; after stopEncoder sets it to null, this call
        // has no recorder to reach.
        recorder.setFrameRate(frameRate);
    }

    @Override
    public void onProjectionReady(MediaProjection mediaProjection) {
        Logger.debug("Cast.J.Recorder", "MediaCodec模式录制开启");

        File srcFile = getCacheFile();
        // If the cache folder is missing and can't be made, the session is cancelled before any
        // recorder exists.
        if (!srcFile.exists()) {
            if (!srcFile.mkdirs()) {
                cancelRecording();
                Logger.error("Cast.J.Error", "MediaCodec录屏创建文件夹失败");
                return;
            }
        }

        // Names the file by size, so 1920x1080 gives Screenshots-Stub-1920x1080.mp4, and deletes
        // any earlier file of that name so the recorder starts from an empty file.
        File saveFile = new File(srcFile, "Screenshots-Stub-" + config.getVideoConfig().getWidth() + "x" + config.getVideoConfig().getHeight() + ".mp4");
        if (saveFile.exists()) {
            saveFile.delete();
        }

        Logger.debug("Cast.J.Recorder", "录制参数:" + config.toString() + ", 录制路径是:" + saveFile);

        // When config.isEnabled() is false, the recorder gets a null audio config.
        AudioEncoderConfig audioEncoderConfig = !config.isEnabled() ? null :
                new AudioEncoderConfig(
                        config.getAudioConfig().getCodecName(),
                        MediaFormat.MIMETYPE_AUDIO_AAC,
                        config.getAudioConfig().getBitRate(),
                        config.getAudioConfig().getSampleRate(),
                        config.getAudioConfig().getChannelCount(),
                        config.getAudioConfig().getProfile());

        recorder = createScreenRecorder(mediaProjection,
                createEncoderConfig(config),
                audioEncoderConfig,
                saveFile.getAbsolutePath());

        // The recorder is built before this check, so a failed check still leaves recorder set,
        // and onCancelCleanup then shows its toast.
        if (hasRequiredPermissions()) {
            startRecording(true);
        } else {
            cancelRecording();
        }
    }

    @Override
    public void setRotation(int rotation) {

    }

    @Override
    public boolean requestKeyFrame() {
        // Returns true whether or not a recorder exists to take the request.
        if (recorder != null) {
            recorder.requestKeyFrame();
        }

        return true;
    }

    @Override
    protected void onCancelCleanup() {
        // Shows the toast only when a recorder was built, so a failure to create the folder
        // cancels silently.
        if (recorder == null) {
            return;
        }

        ToastUtils.show(AppEnvironment.getContext().getString(ResourceIds.permission_denied_screen_recorder_cancel));
    }

    @Override
    protected void releaseBuffers() {
        // Detaches the surface, then releases the display and sets the field to null, so the next
        // ensureVirtualDisplay creates a new one.
        if (virtualDisplay != null) {
            virtualDisplay.setSurface(null);
            virtualDisplay.release();
            virtualDisplay = null;
        }

        // After this no key frame may be delivered, since the listener writes into packetBuffer.
        packetBuffer = null;
    }

    @Override
    protected void startEncoder() {
        // Does nothing when onProjectionReady has not built a recorder.
        if (recorder == null) {
            return;
        }

        recorder.start();
    }

    @Override
    protected void stopEncoder() {
        if (recorder != null) {
            recorder.stop();
        }

        // Set to null even when it was already null, so startEncoder and requestKeyFrame do
        // nothing until onProjectionReady runs again.
        recorder = null;
    }
}
