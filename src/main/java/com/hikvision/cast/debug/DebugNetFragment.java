/*
 * Builds the network debug page. After inflation, six stream-recording controls and one time-sync
 * switch are set from RTDataManager getters, and then a shared singleton listener is attached to
 * each. The recording listeners pass every change to both RTDataManager and CastManager, while the
 * time-sync listener only updates RTDataManager. View lookups go through findCachedView, which
 * memoizes them in viewCache until onDestroyView empties it.
 */
package com.hikvision.cast.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.cast.debug.res.R;

import com.hikvision.cast.manager.RTDataManager;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 网络相关参数配置。
 */
public final class DebugNetFragment extends Fragment {

  private View rootView;
  /**
   * Lazily created id-to-view memo, filled by findCachedView and cleared when the view is
   * destroyed.
   */
  private HashMap<Integer, View> viewCache;

  @Nullable
  @Override
  public View onCreateView(
      @NotNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater
        .inflate(R.layout.fragment_debug_net,
            container,
            false);
    rootView = view;
    return rootView;
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both setup methods need getView() to be non-null, which only holds from this callback
    // onward.
    initRecordSwitches();
    initSyncTimeSwitch();
  }

  /**
   * 记录网络IO数据流页面。
   */
  private void initRecordSwitches() {
    // Each control is given its stored value before its listener is attached, so restoring it does
    // not echo the value back to RTDataManager and CastManager.
    SwitchCompat switchCompat = (SwitchCompat) findCachedView(R.id.sw_recordSendStream);
    switchCompat.setChecked(RTDataManager.INSTANCE.getRecordSendStream());
    ((SwitchCompat) findCachedView(R.id.sw_recordSendStream))
        .setOnCheckedChangeListener(RecordSendStreamListener.instance);
    // Send and receive rows are independent: each switch or checkbox reads and writes its own
    // flag, and nothing here enables one control because of another.
    boolean chkSendStream = RTDataManager.INSTANCE.getRecordSendRtpSeq();
    SwitchCompat sw_recordSendRtpSeq = (SwitchCompat) findCachedView(R.id.sw_recordSendRtpSeq);
    sw_recordSendRtpSeq.setChecked(chkSendStream);
    ((SwitchCompat) findCachedView(R.id.sw_recordSendRtpSeq))
        .setOnCheckedChangeListener(RecordSendRtpSeqListener.instance);

    boolean chkSendStreamTS = RTDataManager.INSTANCE.getRecordSendRtpSeqTS();
    AppCompatCheckBox chkSendRtpSeqTS = (AppCompatCheckBox) findCachedView(R.id.chk_recordSendRtpSeqTS);
    chkSendRtpSeqTS.setChecked(chkSendStreamTS);
    ((AppCompatCheckBox) findCachedView(R.id.chk_recordSendRtpSeqTS))
        .setOnCheckedChangeListener(RecordSendRtpSeqTsListener.instance);
    boolean chkReceiveStream = RTDataManager.INSTANCE.getRecordReceivedStream();

    SwitchCompat sw_recordReceiveStream
        = (SwitchCompat) findCachedView(R.id.sw_recordReceiveStream);
    sw_recordReceiveStream.setChecked(chkReceiveStream);
    ((SwitchCompat) findCachedView(R.id.sw_recordReceiveStream))
        .setOnCheckedChangeListener(RecordReceiveStreamListener.instance);
    boolean chkReceiveRtpSeq = RTDataManager.INSTANCE.getRecordReceivedRtpSeq();

    SwitchCompat sw_recordReceiveRtpSeq
        = (SwitchCompat) findCachedView(R.id.sw_recordReceiveRtpSeq);
    sw_recordReceiveRtpSeq.setChecked(chkReceiveRtpSeq);
    ((SwitchCompat) findCachedView(R.id.sw_recordReceiveRtpSeq))
        .setOnCheckedChangeListener(RecordReceiveRtpSeqListener.instance);
    boolean chkReceiveRtpSeqTS = RTDataManager.INSTANCE.getRecordReceivedRtpSeqTS();

    AppCompatCheckBox chk_recordReceiveRtpSeqTS =
        (AppCompatCheckBox) findCachedView(R.id.chk_recordReceiveRtpSeqTS);
    chk_recordReceiveRtpSeqTS.setChecked(chkReceiveRtpSeqTS);
    ((AppCompatCheckBox) findCachedView(R.id.chk_recordReceiveRtpSeqTS))
        .setOnCheckedChangeListener(RecordReceiveRtpSeqTsListener.instance);
  }

  /**
   * 服务器时间同步页面。
   */
  private void initSyncTimeSwitch() {

    SwitchCompat switchCompat = (SwitchCompat) findCachedView(R.id.sw_syncTime);
    // Unlike the recording controls, this switch has no CastManager counterpart; its listener only
    // records the flag.
    switchCompat.setChecked(RTDataManager.INSTANCE.getSyncServerTime());
    ((SwitchCompat) findCachedView(R.id.sw_syncTime))
        .setOnCheckedChangeListener(SyncServerTimeListener.instance);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops views of the destroyed hierarchy so lookups after a later onCreateView resolve against
    // the new layout.
    clearFindViewByIdCache();
  }

  /**
   * 清空视图缓存。
   */
  public void clearFindViewByIdCache() {
    HashMap<Integer, View> viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * 按 id 查找视图并缓存，根视图不存在时返回 null。
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    // The first lookup of an id goes to the root view and is stored; repeated casts of the same id
    // in the setup methods then hit the map.
    View view = viewCache.get(id);
    if (view == null) {
      View root = getView();
      // Returns null while no view exists; the setup callers cast and dereference the result
      // without a check.
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}
