/*
 * Singleton checked-change callback that stores 0 via setUpMousePro when its button becomes
 * checked; false callbacks are ignored.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class MouseStreamUdpListener implements CompoundButton.OnCheckedChangeListener {

    public static final MouseStreamUdpListener INSTANCE = new MouseStreamUdpListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpMousePro(0);
        }
    }
}
