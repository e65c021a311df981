/*
 * A singleton that returns Build.DEVICE, the device name the system build reports.
 */
package com.hikvision.basic.utils;

import android.os.Build;

public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();

    private DeviceInfo() {
        //empty
    }

    public final String getDeviceName() {
        String device = Build.DEVICE;
        return device;
    }
}
