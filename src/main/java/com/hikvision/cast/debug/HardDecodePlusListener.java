/*
 * Radio listener that sets decode type 2 in RTDataManager only on becoming checked, so losing the
 * selection to another option writes nothing.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class HardDecodePlusListener implements CompoundButton.OnCheckedChangeListener {

  public static final HardDecodePlusListener instance = new HardDecodePlusListener();

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    if (b) {
      RTDataManager.INSTANCE.setUpDecodeType(2);
    }
  }
}
