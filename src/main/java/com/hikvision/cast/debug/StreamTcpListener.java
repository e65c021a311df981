/*
 * Singleton callback that writes 1 via RTDataManager.setUpStreamPro when its button becomes
 * checked; an unchecked callback writes nothing.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class StreamTcpListener implements CompoundButton.OnCheckedChangeListener {

    public static final StreamTcpListener INSTANCE = new StreamTcpListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpStreamPro(1);
        }
    }
}
