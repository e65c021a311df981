/*
 * Native MVP base activity with the same NFC wiring: initData makes the helper, onStart fetches
 * the adapter and pending intent, onResume enables foreground dispatch and onPause disables it,
 * each skipped while the helper is null.
 */
package com.hikvision.cast.nfc;

import android.os.Bundle;

import com.hikvision.frame.act.BaseMvpNativeActivity;
import com.hikvision.frame.contract.Presenter;

public abstract class NfcNativeActivity<P extends Presenter> extends BaseMvpNativeActivity<P> {
    private NfcForegroundHelper nfcHelper;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.nfcHelper = new NfcForegroundHelper(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcForegroundHelper nfcHelper = this.nfcHelper;
        if (nfcHelper != null) {
            nfcHelper.disableForeground();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcForegroundHelper nfcHelper = this.nfcHelper;
        if (nfcHelper != null) {
            nfcHelper.enableForeground();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        NfcForegroundHelper nfcHelper = this.nfcHelper;
        // Runs on every start, so the adapter and intent are fetched again after each return from
        // the stopped state.
        if (nfcHelper != null) {
            nfcHelper.initNfc();
        }

    }
}
