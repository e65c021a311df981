/*
 * Builds the playback debug page, where three radio buttons choose decode type 0, 1 or 2. The
 * button matching RTDataManager's current decode type is checked first, and then each button gets
 * a singleton listener. Each listener writes its own number only when its button becomes checked.
 * View lookups are memoized in viewCache by findCachedView and cleared in onDestroyView.
 */
package com.hikvision.cast.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import app.cast.debug.res.R;

import com.hikvision.cast.manager.RTDataManager;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放相关参数配置。
 */
public final class DebugPlayFragment extends Fragment {

  private View rootView;
  /**
   * Lazily created id-to-view memo, emptied when the view is destroyed.
   */
  private HashMap<Integer, View> viewCache;

  @Nullable
  @Override
  public View onCreateView(
      @NotNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(
        R.layout.fragment_debug_player,
        container,
        false);
    rootView = view;
    return rootView;
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initDecodeSwitches();
  }

  /**
   * 解码相关页面。
   */
  private void initDecodeSwitches() {
    // Maps the stored value to a button: 0 soft, 1 hard, 2 hard-plus. Example: a stored 1 checks
    // rb_hardDecode. Any other value checks none of them.
    switch (RTDataManager.INSTANCE.getDecodeType()) {
      case 0:
        AppCompatRadioButton rb_softDecode =
            (AppCompatRadioButton) findCachedView(R.id.rb_softDecode);
        rb_softDecode.setChecked(true);
        break;
      case 1:
        AppCompatRadioButton rb_hardDecode =
            (AppCompatRadioButton) findCachedView(R.id.rb_hardDecode);
        rb_hardDecode.setChecked(true);
        break;
      case 2:
        AppCompatRadioButton rb_hardDecodePlus =
            (AppCompatRadioButton) findCachedView(R.id.rb_hardDecodePlus);
        rb_hardDecodePlus.setChecked(true);
        break;
    }
    ((AppCompatRadioButton) findCachedView(R.id.rb_softDecode))
        .setOnCheckedChangeListener(SoftDecodeListener.instance);
    ((AppCompatRadioButton) findCachedView(R.id.rb_hardDecode))
        .setOnCheckedChangeListener(HardDecodeListener.instance);
    ((AppCompatRadioButton) findCachedView(R.id.rb_hardDecodePlus))
        .setOnCheckedChangeListener(HardDecodePlusListener.instance);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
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
    // A missing entry triggers findViewById on getView(), and the result is stored for later casts
    // of the same id.
    View view = viewCache.get(id);
    if (view == null) {
      View root = getView();
      // getView() is null outside the interval between onCreateView and onDestroyView; the caller
      // here dereferences the result directly.
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}
