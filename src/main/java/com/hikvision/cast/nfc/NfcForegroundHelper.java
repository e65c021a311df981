/*
 * Runs NFC foreground dispatch for one activity held through a weak reference. initNfc must come
 * before enable and disable. It fetches the default adapter and a pending intent that targets the
 * activity's own class. Both other methods do nothing while the adapter is null, as on a device
 * with no NFC.
 */
package com.hikvision.cast.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class NfcForegroundHelper {
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private final WeakReference<Activity> activityRef;

    public final void disableForeground() {
        NfcAdapter nfcAdapter = this.nfcAdapter;
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this.activityRef.get());
        }

    }

    public final void enableForeground() {
        NfcAdapter nfcAdapter = this.nfcAdapter;
        if (nfcAdapter != null) {
            // Null filters and tech lists let this activity receive every tag while dispatch is
            // on.
            nfcAdapter.enableForegroundDispatch(this.activityRef.get(), this.pendingIntent, null, null);
        }

    }

    public final void initNfc() {
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this.activityRef.get());
        Activity activity;
        this.pendingIntent = PendingIntent.getActivity(this.activityRef.get(), 0,
                new Intent(this.activityRef.get(), (activity = this.activityRef.get()) != null ? activity.getClass() : null), 0);
    }

    public NfcForegroundHelper(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activityRef = new WeakReference<>(activity);
    }
}
