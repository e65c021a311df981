/*
 * Builds the monitoring debug page. After inflation, one switch and four checkboxes are filled
 * from RTDataManager getters, and each gets a listener that passes changes to RTDataManager and
 * PerformanceMonitor. The open-monitor switch also shows or hides the l_monitor section. The
 * show-monitor checkbox may ask DebugManager for overlay permission, and the result returns
 * through onActivityResult. View lookups are memoized by id in viewCache until onDestroyView
 * empties it.
 */
package com.hikvision.cast.debug;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import cast.debug.DebugManager;
import app.cast.debug.res.R;
import app.cast.monitor.core.PerformanceMonitor;

import com.hikvision.cast.manager.RTDataManager;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 监控相关参数配置。
 */
public final class DebugMonitorFragment extends Fragment {

  /**
   * Set to the inflated layout in onCreateView; view lookups read getView() instead of this field.
   */
  private View rootView;
  /**
   * Id-to-view memo for findCachedView, created lazily on the first lookup and emptied in
   * onDestroyView so it never serves views of a destroyed hierarchy.
   */
  private HashMap<Integer, View> viewCache;

  @Nullable
  @Override
  public View onCreateView(
      @NotNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(
        R.layout.fragment_debug_monitor,
        container,
        false);
    rootView = view;
    return rootView;
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs here rather than in onCreateView because findCachedView relies on getView(), which only
    // returns the layout after onCreateView has returned it.
    initSwitches();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is handed to DebugManager, the same object that issues the overlay permission
    // request from the show-monitor checkbox.
    DebugManager.INSTANCE.onActivityResult(requireActivity(), requestCode, resultCode, data);
  }

  /**
   * 监控页面。
   */
  private void initSwitches() {
    // Each control gets its saved state before its listener is attached, so restoring the state
    // does not fire the listener and repeat start or stop calls.
    SwitchCompat switchCompat = (SwitchCompat) findCachedView(R.id.sw_openMonitor);
    switchCompat.setChecked(RTDataManager.INSTANCE.getOpenMonitor());
    // l_monitor keeps its layout-defined visibility unless monitoring is already on, in which case
    // it is shown at once.
    if (RTDataManager.INSTANCE.getOpenMonitor()) {
      LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.l_monitor);
      linearLayout.setVisibility(View.VISIBLE);
    }
    ((SwitchCompat) findCachedView(R.id.sw_openMonitor))
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Stored first: MonitorController.start reads the runtime switch.
            RTDataManager.INSTANCE.switchOpenMonitor(b);
            // Checking shows the monitor options and starts monitoring; unchecking uses GONE,
            // which also removes their space from the layout, and stops monitoring.
            if (b) {
              LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.l_monitor);
              linearLayout.setVisibility(View.VISIBLE);
              PerformanceMonitor.startMonitor();
            } else {
              LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.l_monitor);
              linearLayout.setVisibility(View.GONE);
              PerformanceMonitor.stopMonitor();
            }
          }
        });

    AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) findCachedView(R.id.chk_showMonitor);
    appCompatCheckBox.setChecked(RTDataManager.INSTANCE.getShowMonitor());
    ((AppCompatCheckBox) findCachedView(R.id.chk_showMonitor))
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // 显示悬浮监控窗需要悬浮窗权限
            if (b && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(getContext())) {
              DebugManager.INSTANCE.requestOverlayPermission(requireActivity());
            }
            RTDataManager.INSTANCE.switchShowMonitor(b);
            PerformanceMonitor.showMonitor(b);
          }
        });

    // The three watch checkboxes use stateless singleton listeners from their own classes, so the
    // same instance is reused every time the view is rebuilt.
    AppCompatCheckBox chkWatchNetwork = (AppCompatCheckBox) findCachedView(R.id.chk_watchNetwork);
    chkWatchNetwork.setChecked(RTDataManager.INSTANCE.getWatchNetwork());
    ((AppCompatCheckBox) findCachedView(R.id.chk_watchNetwork))
        .setOnCheckedChangeListener(WatchNetworkListener.instance);

    AppCompatCheckBox chkWatchAnr = (AppCompatCheckBox) findCachedView(R.id.chk_watchANR);
    chkWatchAnr.setChecked(RTDataManager.INSTANCE.getWatchANR());
    ((AppCompatCheckBox) findCachedView(R.id.chk_watchANR))
        .setOnCheckedChangeListener(WatchAnrListener.instance);

    AppCompatCheckBox chkWatchMemory = (AppCompatCheckBox) findCachedView(R.id.chk_watchMemory);
    chkWatchMemory.setChecked(RTDataManager.INSTANCE.getWatchMemory());
    ((AppCompatCheckBox) findCachedView(R.id.chk_watchMemory))
        .setOnCheckedChangeListener(WatchMemoryListener.instance);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Without this, a view created later would be served cached views from the old, destroyed
    // hierarchy.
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
    // A null entry, whether never stored or stored as null, leads to a fresh findViewById.
    // Example: the first call for sw_openMonitor queries the root and caches it, and the second
    // call in initSwitches reads it from the map.
    View view = viewCache.get(id);
    if (view == null) {
      View root = getView();
      // getView() is null before onCreateView returns and after the view is destroyed; callers
      // cast and use the result directly, so they may only run while the view exists.
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}
