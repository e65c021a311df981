package com.hikvision.basic.wifi.wifiScan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * WIFI扫描广播
 */

public class WifiScanReceiver extends BroadcastReceiver {

    private ScanListener scanListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // scanListener is never assigned in this class, so it may be null when a broadcast
        // arrives.
        if (scanListener != null) {
            scanListener.onScanComplete();
        }
    }
}
