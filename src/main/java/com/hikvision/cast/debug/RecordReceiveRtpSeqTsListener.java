/*
 * Stateless shared listener that passes each received RTP sequence timestamp recording state first
 * to RTDataManager, then to CastManager, using the same flag.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;

final class RecordReceiveRtpSeqTsListener implements CompoundButton.OnCheckedChangeListener {

  public static final RecordReceiveRtpSeqTsListener instance = new RecordReceiveRtpSeqTsListener();

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    RTDataManager.INSTANCE.switchRecordReceiveRtpSeqTS(b);
    CastManager.INSTANCE.enableRecordReceivedRtpSeqTS(b);
  }
}
