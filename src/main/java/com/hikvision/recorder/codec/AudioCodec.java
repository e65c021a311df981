package com.hikvision.recorder.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import java.io.IOException;

/**
 * Base of the encoders: a MediaCodec picked by name and run with callbacks.
 */
public abstract class AudioCodec {
    private final String codecName;
    private MediaCodec codec;

    public AudioCodec(String codecName) {
        this.codecName = codecName;
    }

    public MediaCodec getCodec() {
        return codec;
    }

    /**
     * Creates, configures and starts the codec; its callbacks run on the handler's thread.
     */
    void prepare(MediaCodec.Callback callback, Handler handler) throws IOException {
        // An unknown codec name fails here, before any callback is set.
        codec = MediaCodec.createByCodecName(codecName);
        onPrepare();
        // MediaCodec requires the callback before configure to run in asynchronous mode.
        codec.setCallback(callback, handler);
        codec.configure(createFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // This hook runs after configure and before start, the window where, for example,
        // createInputSurface must be called.
        onCodecCreated(codec);
        codec.start();
    }

    protected void onPrepare() {
    }

    protected abstract MediaFormat createFormat();

    protected void onCodecCreated(MediaCodec codec) {
    }

    public void release() {
        // The null check makes repeated release calls, or a release before prepare, do nothing.
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
    }
}
