/*
 * Singleton callback that writes 0 through RTDataManager.setUpRMousePro only when its button turns
 * checked; unchecking writes nothing.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class RMouseStreamUdpListener implements CompoundButton.OnCheckedChangeListener {

    public static final RMouseStreamUdpListener INSTANCE = new RMouseStreamUdpListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpRMousePro(0);
        }
    }
}
