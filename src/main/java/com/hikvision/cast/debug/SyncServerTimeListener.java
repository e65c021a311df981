/*
 * Stateless shared listener for the time-sync switch that only passes the new state to
 * RTDataManager, with no further call.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class SyncServerTimeListener implements CompoundButton.OnCheckedChangeListener {

  public static final SyncServerTimeListener instance = new SyncServerTimeListener();

  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    RTDataManager.INSTANCE.switchSyncServerTime(b);
  }

}
