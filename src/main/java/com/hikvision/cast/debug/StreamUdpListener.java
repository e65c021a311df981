/*
 * Singleton callback that writes 0 via RTDataManager.setUpStreamPro when its button becomes
 * checked; an unchecked callback writes nothing.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class StreamUdpListener implements CompoundButton.OnCheckedChangeListener {

    public static final StreamUdpListener INSTANCE = new StreamUdpListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpStreamPro(0);
        }
    }
}
