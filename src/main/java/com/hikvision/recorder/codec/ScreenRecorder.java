/*
 * All codec and muxer work runs on one HandlerThread: start and stop post to it, encoder callbacks
 * are delivered to it, and frame rate and key frame requests are queued there too. The muxer is
 * created first, and each track is added when its encoder reports an output format. The muxer
 * starts once tracksLeft reaches 0. stop clears the listener at once, then tears everything down
 * in order on the worker, and the thread ends after that teardown.
 */
package com.hikvision.recorder.codec;

import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;

/**
 * Encodes what the virtual display shows (through the video encoder's input surface) and, with an
 * audio config, the microphone, on its own thread, hands every encoded buffer to the data
 * listener and writes the encoded tracks to an mp4 at the path (MediaMuxer). Buffers that come out
 * before the muxer has all its tracks reach the listener only.
 */
public class ScreenRecorder {
    private final VideoEncoder video;
    private final AudioCodec audio;
    private final AudioEncoderConfig audioConfig;
    private final VirtualDisplay display;
    /**
     * Started in the constructor, so every instance owns a live thread until stop.
     */
    private final HandlerThread worker = new HandlerThread("ScreenRecorder");
    private final Handler handler;
    private final String path;
    private MediaMuxer muxer;
    /** Tracks still to be added before the muxer starts. */
    private int tracksLeft;
    private AudioRecord mic;
    private RecorderCallback callback;
    /**
     * Volatile because stop clears it from the caller's thread while the callbacks read it on the
     * worker.
     */
    private volatile DataReceiveListener listener;

    public ScreenRecorder(EncoderConfig videoConfig, final AudioEncoderConfig audioConfig, VirtualDisplay display, String path) {
        this.video = new VideoEncoder(videoConfig);
        this.audioConfig = audioConfig;
        this.audio = audioConfig == null ? null : new AudioCodec(audioConfig.codecName) {
            @Override
            protected MediaFormat createFormat() {
                return audioConfig.buildFormat();
            }
        };
        this.display = display;
        this.path = path;
        // One track for video only, two with audio; with audio, the muxer starts only after both
        // encoders have reported a format.
        tracksLeft = audioConfig == null ? 1 : 2;
        worker.start();
        handler = new Handler(worker.getLooper());
    }

    public void setCallback(RecorderCallback callback) {
        this.callback = callback;
    }

    public void setDataReceiveListener(DataReceiveListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.post(() -> {
            try {
                // Created before the encoders start because onOutputFormatChanged adds tracks to
                // it. Callbacks are queued on this same thread, so none runs before this block
                // finishes.
                muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                video.prepare(new EncoderCallback(true), handler);
                display.setSurface(video.getInputSurface());
                if (audio != null) {
                    int channels = audioConfig.channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
                    // The record buffer is twice the minimum size the platform reports for this
                    // rate and channel layout in 16-bit PCM.
                    mic = new AudioRecord(MediaRecorder.AudioSource.MIC, audioConfig.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT,
                            2 * AudioRecord.getMinBufferSize(audioConfig.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT));
                    // The microphone is started before the audio encoder, whose input callbacks
                    // read from it.
                    mic.startRecording();
                    audio.prepare(new EncoderCallback(false), handler);
                }
                callback.onStart();
            } catch (Exception e) {
                // Any setup failure is reported as a stop with the error instead of onStart.
                callback.onStop(e);
            }
        });
    }

    public void setFrameRate(int frameRate) {
        setParameter(MediaFormat.KEY_FRAME_RATE, frameRate);
    }

    public void requestKeyFrame() {
        setParameter(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
    }

    private void setParameter(String key, int value) {
        // The bundle is built on the caller's thread and applied on the worker. When there is no
        // codec yet, or after release, the request is dropped.
        Bundle params = new Bundle();
        params.putInt(key, value);
        handler.post(() -> {
            if (video.getCodec() != null) {
                video.getCodec().setParameters(params);
            }
        });
    }

    /**
     * No buffer reaches the listener after this call; the encoders are released on their thread.
     */
    public void stop() {
        listener = null;
        handler.post(() -> {
            display.setSurface(null);
            video.release();
            if (audio != null) {
                audio.release();
            }
            if (mic != null) {
                mic.stop();
                mic.release();
            }
            if (muxer != null) {
                // MediaMuxer.stop throws if the muxer never started, so it is only called once
                // every track has been added.
                if (tracksLeft == 0) {
                    muxer.stop();
                }
                muxer.release();
            }
            worker.quitSafely();
        });
    }

    private class EncoderCallback extends MediaCodec.Callback {
        private final boolean isVideo;
        private int track;

        EncoderCallback(boolean isVideo) {
            this.isVideo = isVideo;
        }

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            // Video comes in through the input surface; audio is read from the microphone.
            if (!isVideo) {
                ByteBuffer input = codec.getInputBuffer(index);
                // A negative read, which is an error code from AudioRecord, queues an empty
                // buffer. Timestamps are in microseconds from System.nanoTime.
                int read = Math.max(mic.read(input, input.remaining()), 0);
                codec.queueInputBuffer(index, 0, read, System.nanoTime() / 1000, 0);
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            // Codec config also arrives as the output format, so the buffer itself is skipped.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                // The listener still receives config buffers, with their flags and size 0.
                info.size = 0;
            }
            if (isVideo) {
                callback.onRecording(info.presentationTimeUs);
            }
            if (tracksLeft == 0 && info.size > 0) {
                muxer.writeSampleData(track, codec.getOutputBuffer(index), info);
            }
            // Read into a local once so that a concurrent stop cannot clear it between the check
            // and the call.
            DataReceiveListener receiver = listener;
            if (receiver != null) {
                receiver.onReceive(isVideo, info.flags, info, codec.getOutputBuffer(index));
            }
            codec.releaseOutputBuffer(index, false);
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            callback.onStop(e);
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            // Each callback keeps its own track index for writeSampleData.
            track = muxer.addTrack(format);
            if (--tracksLeft == 0) {
                muxer.start();
            }
            DataReceiveListener receiver = listener;
            if (receiver != null) {
                receiver.onFormatChanged(isVideo, format);
            }
        }
    }

    public interface RecorderCallback {
        void onStart();

        void onRecording(long presentationTimeUs);

        void onStop(Throwable error);
    }

    public interface DataReceiveListener {
        void onReceive(boolean isVideo, int flag, MediaCodec.BufferInfo info, ByteBuffer data);

        void onFormatChanged(boolean isVideo, MediaFormat format);
    }
}
