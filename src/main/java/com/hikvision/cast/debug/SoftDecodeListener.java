/*
 * Radio listener that sets decode type 0 in RTDataManager only when its button becomes checked, so
 * unchecking writes nothing.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.RTDataManager;

final class SoftDecodeListener implements CompoundButton.OnCheckedChangeListener {

  public static final SoftDecodeListener instance = new SoftDecodeListener();

  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    if (b) {
      RTDataManager.INSTANCE.setUpDecodeType(0);
    }

  }
}
