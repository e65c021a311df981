package com.hikvision.cast.android;

/**
 * versionCode is sent as a string to CastManager.init at startup.
 */
public final class AppVersion {
  /**
   * 用于标识 APP 版本
   */
  public static final Integer versionCode = 230308;
}
