/*
 * Listens for Wi-Fi state broadcasts and calls its listener only when the reported state is
 * enabled; every other state is ignored.
 */
package com.hikvision.basic.wifi.wifiState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Wifi状态广播
 */

public final class WifiStateReceiver extends BroadcastReceiver {
    private WifiStateListener stateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, which differs from WIFI_STATE_ENABLED, so no callback.
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);

        if (state == WifiManager.WIFI_STATE_ENABLED && stateListener != null) {
            stateListener.onWifiEnabled();
        }
    }
}
