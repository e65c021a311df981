/*
 * Stateless shared listener that forwards each sent-stream recording state to RTDataManager first
 * and then to CastManager, with the same flag.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;

final class RecordSendStreamListener implements CompoundButton.OnCheckedChangeListener {

  public static final RecordSendStreamListener instance = new RecordSendStreamListener();

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    RTDataManager.INSTANCE.switchRecordSendStream(b);
    CastManager.INSTANCE.enableRecordSentStream(b);
  }
}
