/*
 * Singleton checked-change callback storing 1 via setUpRReversePro when its button becomes
 * checked; an unchecked callback leaves the stored value untouched.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class RReverseStreamTcpListener implements CompoundButton.OnCheckedChangeListener {

    public static final RReverseStreamTcpListener INSTANCE = new RReverseStreamTcpListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpRReversePro(1);
        }
    }
}
