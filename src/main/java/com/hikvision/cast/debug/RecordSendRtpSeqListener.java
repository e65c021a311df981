/*
 * Stateless shared listener that forwards each sent RTP sequence recording state to RTDataManager
 * first and then to CastManager, with one flag.
 */
package com.hikvision.cast.debug;

import android.widget.CompoundButton;

import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;

final class RecordSendRtpSeqListener implements CompoundButton.OnCheckedChangeListener {

  public static final RecordSendRtpSeqListener instance = new RecordSendRtpSeqListener();

  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    RTDataManager.INSTANCE.switchRecordSendRtpSeq(b);
    CastManager.INSTANCE.enableRecordSentRtpSeq(b);
  }

}
