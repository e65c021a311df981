/*
 * Singleton callback that stores 1 with RTDataManager.setUpRStreamPro when its button becomes
 * checked, and does nothing on a false callback.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class RStreamTcpListener implements CompoundButton.OnCheckedChangeListener {

    public static final RStreamTcpListener INSTANCE = new RStreamTcpListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpRStreamPro(1);
        }
    }
}
