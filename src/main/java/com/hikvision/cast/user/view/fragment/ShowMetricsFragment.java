/*
 * Screen with four switches backed by RTDataManager's show flags for bitrate, frame rate, time
 * delay and packet loss rate. Once the view exists, title bar action 2 finishes the host activity.
 * Each switch then gets a singleton listener that writes its changes to RTDataManager. After that,
 * each switch is set from RTDataManager's current flag. Views are looked up through a per-fragment
 * id cache that is emptied in onDestroyView, so a rebuilt view hierarchy is never served views
 * from the old one.
 */
package com.hikvision.cast.user.view.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.thread.ActivityUtils;
import com.hikvision.cast.android.R;
import app.res.ViewIds;
import cast.user.presenter.CastPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.fragment.BaseMvpFragment;
import com.hikvision.frame.title.widget.CommonTitleBar;
import com.hikvision.frame.view.SwitchButton;

import java.util.HashMap;

@Route(path = "/user/ShowSettingsFragment")
public final class ShowMetricsFragment extends BaseMvpFragment<CastPresenter> implements MvpView {


    /**
     * Layout must contain the title bar and the four switch ids looked up in onViewCreatedHook.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_metrics;
    }

    @Override
    protected void onViewCreatedHook() {
        super.onViewCreatedHook();
        // The cast is unchecked, so the layout must hold a CommonTitleBar under this id. The
        // lookup returns null if the fragment has no view yet.
        CommonTitleBar commonTitleBar = (CommonTitleBar) this._$_findCachedViewById(ViewIds.bar_showMetrics);
        commonTitleBar.setListener((view, action, extra) -> {
            // Only action 2 is handled; every other title bar action is ignored.
            switch (action) {
                case 2:
                    FragmentActivity activity = getActivity();
                    // getActivity is null once the fragment is detached, so a late click does
                    // nothing.
                    if (activity != null) {
                        ActivityUtils.safeFinish(activity);
                    }
                    break;
            }
        });
        ((SwitchButton)this._$_findCachedViewById(ViewIds.sw_bitrate)).setSwitchListener(BitrateSwitchListener.INSTANCE);
        ((SwitchButton)this._$_findCachedViewById(ViewIds.sw_frameRate)).setSwitchListener(FrameRateSwitchListener.INSTANCE);
        ((SwitchButton)this._$_findCachedViewById(ViewIds.sw_timeDelay)).setSwitchListener(TimeDelaySwitchListener.INSTANCE);
        ((SwitchButton)this._$_findCachedViewById(ViewIds.sw_packetLossRate)).setSwitchListener(PacketLossRateSwitchListener.INSTANCE);
        ((SwitchButton)this._$_findCachedViewById(ViewIds.sw_bitrate)).setSwitchState(RTDataManager.INSTANCE.getShowBitrate());
        ((SwitchButton)this._$_findCachedViewById(ViewIds.sw_frameRate)).setSwitchState(RTDataManager.INSTANCE.getShowFrameRate());
        ((SwitchButton)this._$_findCachedViewById(ViewIds.sw_timeDelay)).setSwitchState(RTDataManager.INSTANCE.getShowTimeDelay());
        ((SwitchButton)this._$_findCachedViewById(ViewIds.sw_packetLossRate)).setSwitchState(RTDataManager.INSTANCE.getShowPacketLossRate());
    }

    @Override
    public Class<CastPresenter> presenterClass() {
        return CastPresenter.class;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so views from the destroyed hierarchy are not returned after the view is
        // recreated.
        this.clearCache();
    }

    /**
     * Maps a view id to the View found for it; it is created lazily on the first lookup.
     */
    private HashMap _$_findViewCache;

    @Override
    public void clearCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // With no root view, before creation or after destruction, null is returned and
            // nothing is cached.
            if (root == null) {
                return null;
            } else {
                view = root.findViewById(id);
                // A missing id stores null, which the get above treats as a miss, so the search is
                // tried again next time.
                this._$_findViewCache.put(id, view);
                return view;
            }
        } else {
            return view;
        }
    }
}
