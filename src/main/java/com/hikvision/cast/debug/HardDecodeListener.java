/*
 * Radio listener that sets decode type 1 in RTDataManager only when its button becomes checked, so
 * being unchecked writes nothing.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class HardDecodeListener implements CompoundButton.OnCheckedChangeListener {

  public static final HardDecodeListener instance = new HardDecodeListener();

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    if (b) {
      RTDataManager.INSTANCE.setUpDecodeType(1);
    }
  }
}
