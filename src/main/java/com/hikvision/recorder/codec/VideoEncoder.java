/*
 * Configures an H.264 (AVC) encoder that takes its frames through an input Surface, using the
 * settings in an EncoderConfig. On prepare it first lets the superclass run. It then shrinks the
 * config's width and height in place to the codec's largest supported size and rounds them to even
 * numbers. The surface is created when the codec is created, handed out through getInputSurface,
 * and released before the superclass releases the codec.
 */
package com.hikvision.recorder.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.util.Range;
import android.view.Surface;

import app.log2.Logger;

import java.util.Objects;

public class VideoEncoder extends AudioCodec {
    private EncoderConfig config;
    private Surface inputSurface;

    public VideoEncoder(EncoderConfig config) {
        super(config.holder);
        this.config = config;
    }


    /**
     * Keeps the aspect ratio by scaling on the axis that overshoots its limit the most; does
     * nothing when no codec exists.
     */
    private void adjustResolution() {
        if (getCodec() != null) {
            MediaCodecInfo.VideoCapabilities videoCapabilities = getCodec().getCodecInfo().getCapabilitiesForType(
                    MediaFormat.MIMETYPE_VIDEO_AVC).getVideoCapabilities();
            Range supportWidth = videoCapabilities.getSupportedWidths();
            Range supportHeight = videoCapabilities.getSupportedHeights();
            Logger.debug("Cast.J.Recorder", "supported Width: " + supportWidth + "  supported Height: " + supportHeight);

            Log.d("Cast.J.Recorder", "缩小前的宽高：W = " + config.width + "  H = " + config.height);

            int wUpper = (Integer) supportWidth.getUpper();
            int hUpper = (Integer) supportHeight.getUpper();
            if (config.width > wUpper || config.height > hUpper) {
                float wRet = (float) config.width / wUpper;
                float hRet = (float) config.height / hUpper;

                // Example: 3840x1000 with limits 1920x1080 gives wRet 2.0 and hRet about 0.93, so
                // the size becomes 1920x500.
                if (wRet > hRet) {
                    config.width = wUpper;
                    config.height = Math.min((int) (config.height * (1f / wRet)), hUpper);
                } else {
                    config.height = hUpper;
                    config.width = Math.min((int) (config.width * (1f / hRet)), wUpper);
                }

            }

            //强制位2的倍数
            config.width = config.width % 2 != 0 ? config.width - 1 : config.width;
            config.height = config.height % 2 != 0 ? config.height - 1 : config.height;
            Log.d("Cast.J.Recorder", "缩小后的宽高：W = " + config.width + "  H = " + config.height);
        }
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Runs after super.onPrepare(); if no codec exists by then, the configured size is left
        // unchanged.
        adjustResolution();
    }

    @Override
    protected MediaFormat createFormat() {
        return config.buildFormat();
    }

    @Override
    protected void onCodecCreated(MediaCodec codec) {
        inputSurface = codec.createInputSurface();
        Logger.info("Cast.J.ScreenRecorder", "VideoEncoder create input surface: " + inputSurface);
    }

    @Override
    public void release() {
        // Setting the field to null makes a second release skip this step and makes
        // getInputSurface throw.
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        super.release();
    }

    public Surface getInputSurface() {
        // Throws NullPointerException until onCodecCreated has stored a surface, and again after
        // release.
        return Objects.requireNonNull(inputSurface, "doesn't prepare()");
    }
}
