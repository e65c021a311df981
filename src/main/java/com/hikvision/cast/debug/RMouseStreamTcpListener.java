/*
 * Singleton callback that writes 1 through RTDataManager.setUpRMousePro only when its button turns
 * checked; unchecking writes nothing.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class RMouseStreamTcpListener implements CompoundButton.OnCheckedChangeListener {

    public static final RMouseStreamTcpListener INSTANCE = new RMouseStreamTcpListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            RTDataManager.INSTANCE.setUpRMousePro(1);
        }
    }
}
