/*
 * Stateless shared listener that forwards each received-stream recording state to RTDataManager
 * first and then to CastManager, using the same flag for both.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;

final class RecordReceiveStreamListener implements CompoundButton.OnCheckedChangeListener {

  public static final RecordReceiveStreamListener instance = new RecordReceiveStreamListener();

  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    RTDataManager.INSTANCE.switchRecordReceiveStream(b);
    CastManager.INSTANCE.enableRecordReceivedStream(b);
  }
}
