/*
 * Stateless shared listener that hands the memory-watch state to PerformanceMonitor and then the
 * same value to RTDataManager.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import app.cast.monitor.core.PerformanceMonitor;

import com.hikvision.cast.manager.RTDataManager;

final class WatchMemoryListener implements CompoundButton.OnCheckedChangeListener {

  public static final WatchMemoryListener instance = new WatchMemoryListener();

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    PerformanceMonitor.switchWatchMemory(b);
    RTDataManager.INSTANCE.switchWatchMemory(b);
  }
}
