/*
 * Singleton callback that stores 0 with RTDataManager.setUpRStreamPro when its button becomes
 * checked, and does nothing on a false callback.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class RStreamUdpListener implements CompoundButton.OnCheckedChangeListener {

    public static final RStreamUdpListener INSTANCE = new RStreamUdpListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpRStreamPro(0);
        }
    }
}
