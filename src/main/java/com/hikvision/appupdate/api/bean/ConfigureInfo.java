/*
 * Immutable holder for three minimum supported version numbers, with string constants naming their
 * keys.
 */
package com.hikvision.appupdate.api.bean;

public class ConfigureInfo {
    /**
     * Each key string equals its field name; the dev and SDK keys end in Version, not VersionCode
     * as the constant names do.
     */
    public static final String KEY_MIN_SUPPORTED_APP_VERSION_CODE = "minSupportedAppVersionCode";
    public static final String KEY_MIN_SUPPORTED_DEV_VERSION_CODE = "minSupportedDevVersion";
    public static final String KEY_MIN_SUPPORTED_SDK_VERSION_CODE = "minSupportedSdkVersion";

    private final int minSupportedAppVersionCode;
    private final int minSupportedDevVersion;
    private final int minSupportedSdkVersion;

    /**
     * Argument order is app, dev, then SDK; all three are plain ints with no range check.
     */
    public ConfigureInfo(final int minSupportedAppVersionCode, final int minSupportedDevVersion, final int minSupportedSdkVersion) {
        this.minSupportedAppVersionCode = minSupportedAppVersionCode;
        this.minSupportedDevVersion = minSupportedDevVersion;
        this.minSupportedSdkVersion = minSupportedSdkVersion;
    }

    public int getMinSupportedAppVersionCode() {
        return minSupportedAppVersionCode;
    }

    public int getMinSupportedDevVersion() {
        return minSupportedDevVersion;
    }

    public int getMinSupportedSdkVersion() {
        return minSupportedSdkVersion;
    }
}
