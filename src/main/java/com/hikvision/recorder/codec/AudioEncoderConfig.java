/*
 * Immutable audio encoder settings. buildFormat makes the MediaFormat for the encoder, while
 * codecName, sampleRate and channelCount are also read by ScreenRecorder to create the codec and
 * the AudioRecord.
 */
package com.hikvision.recorder.codec;

import android.media.MediaFormat;

/**
 * Audio encoder settings (AAC from the microphone).
 */
public class AudioEncoderConfig {
    final String codecName;
    final int sampleRate;
    final int channelCount;
    private final String mimeType;
    private final int bitrate;
    private final int profile;

    public AudioEncoderConfig(String codecName, String mimeType, int bitrate, int sampleRate, int channelCount, int profile) {
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.profile = profile;
    }

    MediaFormat buildFormat() {
        MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount);
        // profile goes to KEY_AAC_PROFILE, so it is one of the AAC object types in
        // MediaCodecInfo.CodecProfileLevel.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        return format;
    }
}
