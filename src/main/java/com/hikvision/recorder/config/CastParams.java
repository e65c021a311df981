/*
 * Bundles an enabled flag with an audio and a video encoder config. Instances can only come from
 * Companion.build because the constructor is private; each one starts disabled with both configs
 * null until the build lambda or the setters fill them in.
 */
package com.hikvision.recorder.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CastParams {

  /**
   * 是否启用
   */
  private boolean enabled;

  /**
   * 音频编码配置
   */
  private AudioEncodeConfig audioConfig;

  /**
   * 视频编码配置
   */
  private VideoEncodeConfig videoConfig;

  /**
   * Only the builder calls this; neither config is created here, so the getters return null until
   * a setter runs.
   */
  private CastParams() {
    enabled = false;
  }

  public AudioEncodeConfig getAudioConfig() {
    return audioConfig;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public VideoEncodeConfig getVideoConfig() {
    return videoConfig;
  }

  public void setAudioConfig(AudioEncodeConfig audioConfig) {
    this.audioConfig = audioConfig;
  }

  public void setEnabled(boolean enabledFlag) {
    enabled = enabledFlag;
  }

  /**
   * 该设置当前不生效
   */
  public void setFlag(boolean flag) {
  }

  public void setVideoConfig(VideoEncodeConfig videoConfig) {
    this.videoConfig = videoConfig;
  }

  public static final Builder Companion = new Builder();

  public static final class Builder {

    private Builder() {
    }

    /**
     * Creates a fresh instance on every call and returns it after the lambda has set the flag and
     * configs.
     */
    public CastParams build(Function1<? super CastParams, Unit> buildAction) {
      {
        CastParams castParams = new CastParams();
        {
          buildAction.invoke(castParams);
        }
        return castParams;
      }
    }
  }
}
