/*
 * Singleton checked-change callback that stores 1 via setUpMousePro when its button becomes
 * checked; an unchecked callback changes nothing.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class MouseStreamTcpListener implements CompoundButton.OnCheckedChangeListener {

    public static final MouseStreamTcpListener INSTANCE = new MouseStreamTcpListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpMousePro(1);
        }
    }
}
