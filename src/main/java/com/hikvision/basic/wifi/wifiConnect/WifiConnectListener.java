/*
 * Callback for a Wi-Fi connect attempt: success, or one ConnectError reason.
 */
package com.hikvision.basic.wifi.wifiConnect;

public interface WifiConnectListener {

    void onComplete();

    void onError(ConnectError code);
}
