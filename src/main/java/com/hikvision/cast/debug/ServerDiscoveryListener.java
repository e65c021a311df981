/*
 * Forwards every state of the switch, on or off, to RTDataManager.setUpServerDiscovery; unlike the
 * radio listeners, it writes on both true and false.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class ServerDiscoveryListener implements CompoundButton.OnCheckedChangeListener {

    public static final ServerDiscoveryListener INSTANCE = new ServerDiscoveryListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checkState) {
        RTDataManager.INSTANCE.setUpServerDiscovery(checkState);
    }
}
