/*
 * Callback raised by WifiStateReceiver once the Wi-Fi radio reports enabled.
 */
package com.hikvision.basic.wifi.wifiState;

public interface WifiStateListener {
    void onWifiEnabled();
}
