/*
 * Callback that a scan-results broadcast invokes through WifiScanReceiver.onReceive.
 */
package com.hikvision.basic.wifi.wifiScan;

public interface ScanListener {
    void onScanComplete();
}
