/*
 * Stateless shared listener that passes each received RTP sequence recording state first to
 * RTDataManager, then to CastManager, with the same flag for both.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;

final class RecordReceiveRtpSeqListener implements CompoundButton.OnCheckedChangeListener {

  public static final RecordReceiveRtpSeqListener instance = new RecordReceiveRtpSeqListener();

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    RTDataManager.INSTANCE.switchRecordReceiveRtpSeq(b);
    CastManager.INSTANCE.enableRecordReceivedRtpSeq(b);
  }

}
