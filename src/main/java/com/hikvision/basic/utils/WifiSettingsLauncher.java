/*
 * Opens the system Wi-Fi settings screen by starting an Intent with the
 * android.settings.WIFI_SETTINGS action.
 */
package com.hikvision.basic.utils;

import android.content.Context;
import android.content.Intent;

public final class WifiSettingsLauncher {
    public static final WifiSettingsLauncher instance = new WifiSettingsLauncher();

    private WifiSettingsLauncher() {
        //empty
    }

    public final void openWifiSettings(Context ctx) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        // No flags are added to the Intent, so when ctx is an Activity, the settings screen opens
        // in the caller's task.
        ctx.startActivity(intent);
    }
}
