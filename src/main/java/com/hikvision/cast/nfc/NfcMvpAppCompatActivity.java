/*
 * AppCompat MVP base activity that ties NFC foreground dispatch to its lifecycle. The helper is
 * made in initData, set up again on each start, turned on at resume and turned off at pause. The
 * null checks skip any of these calls made before initData.
 */
package com.hikvision.cast.nfc;

import android.os.Bundle;

import com.hikvision.frame.act.BaseMvpAppCompatActivity;
import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.contract.Presenter;

public abstract class NfcMvpAppCompatActivity<P extends Presenter> extends BaseMvpAppCompatActivity<P> implements MvpView {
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
        // onStart comes before onResume, so the adapter and intent exist before dispatch is
        // enabled.
        if (nfcHelper != null) {
            nfcHelper.initNfc();
        }

    }
}
