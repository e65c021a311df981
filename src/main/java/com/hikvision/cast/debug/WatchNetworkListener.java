/*
 * Stateless shared listener that stops network watching in PerformanceMonitor on uncheck only;
 * checking just records the state in RTDataManager.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import app.cast.monitor.core.PerformanceMonitor;

import com.hikvision.cast.manager.RTDataManager;

final class WatchNetworkListener implements CompoundButton.OnCheckedChangeListener {

  public static final WatchNetworkListener instance =
      new WatchNetworkListener();

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    if (!b) {
      PerformanceMonitor.stopWatchNetwork();
    }
    RTDataManager.INSTANCE.switchWatchNetwork(b);
  }
}
