/*
 * Holds the settings for one video encoder, with constructor defaults of "video/avc", 1920x1080, a
 * 1000000 bitrate, a frame rate of 20 and a gop of 1000. codecName and codecProfileLevel start
 * null, and profile and timestampMode start at 0 because the constructor leaves them alone. The
 * Companion builder makes a default instance, hands it to a Kotlin lambda that changes it through
 * the setters, and returns it. codecProfileLevel has no setter or getter here, so it is only seen
 * through toString.
 */
package com.hikvision.recorder.config;

import android.media.MediaCodecInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoEncodeConfig {

  /**
   * Builder has no fields, so one static instance is shared by all callers.
   */
  public static final Builder Companion = new Builder();
  /**
   * 编码器名称
   */
  private String codecName;

  /**
   * 编码视频名称
   */
  private String mimeType;

  /**
   * 编码视频配置
   */
  private MediaCodecInfo.CodecProfileLevel codecProfileLevel;

  /**
   * 画面宽度
   */
  private int width;

  /**
   * 画面高度
   */
  private int height;

  /**
   * 比特率
   */
  private int bitrate;

  /**
   * 帧率
   */
  private int frameRate;

  /**
   * gop
   */
  private int gop;

  /**
   * profile
   */
  private int profile;

  /**
   * EGL recorder's timestamp mode (RTDataManager.eglTimestampMode)
   */
  private int timestampMode;

  /**
   * Returns 0 unless setTimestampMode has been called, because the constructor does not set this
   * field.
   */
  public int getTimestampMode() {
    return timestampMode;
  }

  public void setTimestampMode(int timestampMode) {
    this.timestampMode = timestampMode;
  }


  public int getBitrate() {
    return bitrate;
  }

  public String getCodecName() {
    return codecName;
  }

  public int getProfile() {
    return profile;
  }

  public int getFrameRate() {
    return frameRate;
  }

  public int getGop() {
    return gop;
  }

  public int getHeight() {
    return height;
  }

  public String getMimeType() {
    return mimeType;
  }

  public int getWidth() {
    return width;
  }

  public void setBitrate(int bitrate) {
    this.bitrate = bitrate;
  }

  public void setCodecName(String codecName) {
    this.codecName = codecName;
  }

  public void setProfile(int profile) {
    this.profile = profile;
  }

  public void setFrameRate(int frameRate) {
    this.frameRate = frameRate;
  }

  public void setGop(int gop) {
    this.gop = gop;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * Fields not named here keep Java defaults: codecName and codecProfileLevel are null, and
   * profile and timestampMode are 0.
   */
  public VideoEncodeConfig() {
    mimeType = "video/avc";
    width = 1920;
    height = 1080;
    bitrate = 1000000;
    frameRate = 20;
    gop = 1000;
  }

  @Override
  public String toString() {
    // profile and timestampMode are not in this string, so a logged config will not show them.
    return "VideoEncodeConfig{" +
        "width=" + width +
        ", height=" + height +
        ", bitrate=" + bitrate +
        ", frameRate=" + frameRate +
        ", gop=" + gop +
        ", codecName='" + codecName + '\'' +
        ", mimeType='" + mimeType + '\'' +
        ", codecProfileLevel=" + codecProfileLevel +
        '}';
  }

  public static final class Builder {


    private Builder() {

    }

    /**
     * A new instance is made on each call, so a lambda that only sets width, for example to 1280,
     * still gets height 1080 and the other defaults.
     */
    public  VideoEncodeConfig build(Function1<? super VideoEncodeConfig, Unit> buildAction) {
      VideoEncodeConfig videoEncodeConfig = new VideoEncodeConfig();
      {
        buildAction.invoke(videoEncodeConfig);
        return videoEncodeConfig;
      }

    }
  }
}
