/*
 * Video encoder settings turned into a MediaFormat by buildFormat. Width and height stay public
 * and mutable, while the rest is fixed at construction.
 */
package com.hikvision.recorder.codec;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * Video encoder settings. Width and height may be shrunk to what the encoder supports.
 */
public class EncoderConfig {
    public int width;
    public int height;
    /**
     * Name of the encoder.
     */
    public final String holder;
    private final int bitrate;
    private final int frameRate;
    private final int iframeInterval;
    private final String mimeType;
    private final MediaCodecInfo.CodecProfileLevel profileLevel;

    public EncoderConfig(int width, int height, int bitrate, int frameRate, int iframeInterval,
                         String codecName, String mimeType, MediaCodecInfo.CodecProfileLevel profileLevel) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.iframeInterval = iframeInterval;
        this.holder = codecName;
        this.mimeType = mimeType;
        this.profileLevel = profileLevel;
    }

    /**
     * Input comes from a surface; the key frame interval is in seconds.
     */
    public MediaFormat buildFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
        // The surface color format means frames come from the encoder's input surface, not from
        // queued input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // With frameRate 30 and iframeInterval 2, a key frame comes about every 60 frames.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframeInterval);
        // A null profile level, as CodecUtils.getProfile returns for "Default", leaves profile and
        // level to the encoder.
        if (profileLevel != null) {
            format.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
            format.setInteger(MediaFormat.KEY_LEVEL, profileLevel.level);
        }
        return format;
    }
}
