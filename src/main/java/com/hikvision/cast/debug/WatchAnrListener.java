/*
 * Stateless shared listener that starts or stops ANR watching in PerformanceMonitor first, and
 * only then passes the same state to RTDataManager.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import app.cast.monitor.core.PerformanceMonitor;

import com.hikvision.cast.manager.RTDataManager;

final class WatchAnrListener implements CompoundButton.OnCheckedChangeListener {

  public static final WatchAnrListener instance = new WatchAnrListener();

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    if (b) {
      PerformanceMonitor.startWatchAnr();
    } else {
      PerformanceMonitor.stopWatchAnr();
    }
    RTDataManager.INSTANCE.switchWatchANR(b);
  }
}
