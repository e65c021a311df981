/*
 * Singleton callback that writes 2 via setUpStreamPro when its button becomes checked;
 * DebugProFragment checks this button for any stored value besides 0 and 1.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class StreamNpqListener implements CompoundButton.OnCheckedChangeListener {

    public static final StreamNpqListener INSTANCE = new StreamNpqListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpStreamPro(2);
        }
    }
}
