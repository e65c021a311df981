/*
 * Holds the settings for one audio encoder and fills every field but codecName with defaults in
 * the constructor: AAC mime type, 96000 bit rate, 48000 sample rate, 2 channels, channel mask 12,
 * profile 1 and record format 2. The shared Companion builder makes a fresh default instance, lets
 * a Kotlin lambda change it through the setters and returns it. Channel count and profile have
 * getters but no setters, so they always keep their defaults.
 */
package com.hikvision.recorder.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 音频编码配置
 */
public final class AudioEncodeConfig {
  /**
   * 录制格式
   */
  private static final int DEFAULT_RECORD_FORMAT = 2;

  /**
   * 码率
   */
  private static final int DEFAULT_BIT_RATE = 96000;
  /**
   * 音频采样率
   */
  private static final int DEFAULT_SAMPLE_RATE = 48000;

  /**
   * 声道数量
   */
  private static final int DEFAULT_CHANNEL_COUNT = 2;

  /**
   * 声道掩码
   */
  private static final int DEFAULT_CHANNEL_MASK = 12;

  /**
   * aac profile
   */
  private static final int DEFAULT_PROFILE = 1;


  /**
   * 编码器名称
   */
  private String codecName;

  /**
   * 编码音频名称  AAC
   */
  private static final String DEFAULT_MIME_TYPE = "audio/mp4a-latm";


  /**
   * Starts as DEFAULT_MIME_TYPE; it can be changed with setMimeType and shows up in toString.
   */
  private String mimeType;

  /**
   * 码率
   */
  private int bitRate;

  /**
   * Samples per second; defaults to 48000.
   */
  private int sampleRate;

  /**
   * 声道数
   */
  private int channelCount;

  /**
   * 声道掩码
   */
  private int channelMask;

  /**
   * 录制格式
   */
  private int recordFormat;

  /**
   * AAC profile value; with no setter it stays at DEFAULT_PROFILE (1).
   */
  private int profile;


  public int getBitRate() {
    return bitRate;
  }

  public int getChannelCount() {
    return channelCount;
  }

  public String getCodecName() {
    return codecName;
  }

  public int getProfile() {
    return profile;
  }

  public int getSampleRate() {
    return sampleRate;
  }

  public void setBitRate(int bitRate) {
    this.bitRate = bitRate;
  }

  public void setCodecName(String codecName) {
    this.codecName = codecName;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public void setSampleRate(int sampleRate) {
    this.sampleRate = sampleRate;
  }

  /**
   * codecName is not set here and stays null until setCodecName is called.
   */
  public AudioEncodeConfig() {
    mimeType = DEFAULT_MIME_TYPE;
    bitRate = DEFAULT_BIT_RATE;
    sampleRate = DEFAULT_SAMPLE_RATE;
    channelCount = DEFAULT_CHANNEL_COUNT;
    channelMask = DEFAULT_CHANNEL_MASK;
    profile = DEFAULT_PROFILE;
    recordFormat = DEFAULT_RECORD_FORMAT;
  }

  @Override
  public String toString() {
    return "AudioEncodeConfig{" +
        "codecName='" + codecName + '\'' +
        ", mimeType='" + mimeType + '\'' +
        ", bitRate=" + bitRate +
        ", sampleRate=" + sampleRate +
        ", channelCount=" + channelCount +
        ", channelMask=" + channelMask +
        ", profile=" + profile +
        ", recordFormat=" + recordFormat +
        '}';
  }

  /**
   * Builder has no fields, so one shared instance can serve every caller.
   */
  public static final Builder Companion = new Builder();

  public static final class Builder {

    private Builder() {
    }

    /**
     * Each call builds a new config, so changes made by one lambda never reach configs from
     * earlier calls; if the lambda throws, the exception propagates and no config is returned.
     */
    public AudioEncodeConfig build(Function1<? super AudioEncodeConfig, Unit> buildAction) {
      {
        AudioEncodeConfig config = new AudioEncodeConfig();
        {
          // The lambda runs before the return, so the caller gets the config already customised,
          // for example with the bit rate raised from 96000.
          buildAction.invoke(config);
          return config;
        }
      }

    }
  }
}
