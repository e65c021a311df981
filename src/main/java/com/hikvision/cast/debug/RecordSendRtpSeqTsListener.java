/*
 * Stateless shared listener that forwards each sent RTP sequence timestamp recording state to
 * RTDataManager first, then CastManager, using the same flag.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;

final class RecordSendRtpSeqTsListener implements CompoundButton.OnCheckedChangeListener {

  public static final RecordSendRtpSeqTsListener instance = new RecordSendRtpSeqTsListener();

  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean chk) {
    RTDataManager.INSTANCE.switchRecordSendRtpSeqTS(chk);
    CastManager.INSTANCE.enableRecordSentRtpSeqTS(chk);
  }

}
