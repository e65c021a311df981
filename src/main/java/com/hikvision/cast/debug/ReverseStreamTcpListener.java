/*
 * Singleton checked-change callback that writes 1 via setUpReversePro on becoming checked; a false
 * callback, such as unchecking, leaves the value alone.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class ReverseStreamTcpListener implements CompoundButton.OnCheckedChangeListener {

    public static final ReverseStreamTcpListener INSTANCE = new ReverseStreamTcpListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpReversePro(1);
        }
    }
}
