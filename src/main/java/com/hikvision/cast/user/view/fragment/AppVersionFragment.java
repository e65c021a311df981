/*
 * Shows the installed app version and gives access to the about/update screen and the debug tools.
 * onViewCreatedHook fills the version text and shows or hides the debug entry from RTDataManager's
 * debug flag. It also attaches a TapToggleHelper to the version layout, whose callback flips that
 * entry and pushes the new flag to RTDataManager and CastManager. All views are looked up through
 * findCachedView, and its id-to-view map is emptied in onDestroyView.
 */
package com.hikvision.cast.user.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hikvision.cast.android.R;
import app.res.ViewIds;
import cast.user.presenter.DiscoveryPresenter;
import app.context.AppEnvironment;
import app.log2.Logger;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hikvision.basic.utils.AppUtils;
import com.hikvision.basic.utils.ScreenUtils;
import com.hikvision.cast.debug.TapToggleHelper;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.fragment.BaseMvpFragment;

import display.interactive.appabout.AboutLauncher;

import java.util.HashMap;

/**
 * 当前app版本.
 */
@Route(path = "/user/AppVersionFragment")
public final class AppVersionFragment extends BaseMvpFragment<DiscoveryPresenter> implements MvpView {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_version;
    }

    /**
     * 页面初始化.
     */
    @Override
    protected void onViewCreatedHook() {
        super.onViewCreatedHook();
        TextView versionView = (TextView) findCachedView(ViewIds.tv_appVersion);
        String versionName = AppUtils.INSTANCE.getVersionName(AppEnvironment.getContext());
        versionView.setText(versionName);

        // Sets the entry's starting visibility from the stored flag, because the toggle listener
        // below only runs after the user toggles.
        setDebugVisible(RTDataManager.INSTANCE.getDebugMode());

        // The helper is given the negation of the current debug flag. The listener keeps three
        // things in step: the entry's visibility, the stored flag and the cast manager's debug
        // state.
        new TapToggleHelper((ConstraintLayout) findCachedView(ViewIds.layout_appVersion)).attach(RTDataManager.INSTANCE.getDebugMode() == false,
                new TapToggleHelper.OnToggleListener() {
            @Override
            public void onToggle(boolean debugMode) {
                Logger.INSTANCE.debug("Cast.J.Debug", "调试功能: " + debugMode);
                setDebugVisible(debugMode);
                RTDataManager.INSTANCE.switchDebugMode(debugMode);
                CastManager.INSTANCE.enableDebugMode(debugMode);
            }
        });

        // Screen width and height are passed as a two-element array, width first.
        findCachedView(ViewIds.tv_checkUpdate).setOnClickListener(v -> {
            AboutLauncher.launch(requireActivity(),
                    new int[]{ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()},
                    false);
        });

        TextView debugModeView = (TextView) findCachedView(ViewIds.tv_debugMode);
        // Each tap opens DebugActivity, and the entry then stays unclickable for 800 ms.
        debugModeView.setOnClickListener(new DebounceClickListener(debugModeView, 800, this));
    }

    /**
     * GONE is used rather than INVISIBLE, so the hidden entry takes no layout space.
     */
    private void setDebugVisible(boolean debugMode) {
        if (debugMode) {
            TextView debugModeView = (TextView) findCachedView(ViewIds.tv_debugMode);
            debugModeView.setVisibility(View.VISIBLE);
        } else {
            TextView debugModeView = (TextView) findCachedView(ViewIds.tv_debugMode);
            debugModeView.setVisibility(View.GONE);
        }
    }

    @Override
    public Class<DiscoveryPresenter> presenterClass() {
        return DiscoveryPresenter.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache after the view hierarchy is destroyed, so a recreated view never gets
        // views from the old hierarchy.
        clearCache();
    }

    /**
     * Maps a boxed view id to the View found for it. It is created on first lookup and emptied,
     * not dropped, on clearCache.
     */
    private HashMap viewCache;

    @Override
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null when getView() is null, i.e. before the view exists or after it is destroyed.
     * The callers above cast and dereference the result without a check, so they must only run
     * while the view exists.
     */
    public View findCachedView(int viewId) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // 同findViewById一样，都是根据ID先判断是否能从map中取到已经findViewById过的View
        // 如果第一次findViewById，则添加到map中。
        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            // When findViewById returns null, that null is stored too. It reads back as null, so
            // ids missing from the layout are looked up again on every call.
            this.viewCache.put(viewId, view);
        } else {
            view = cachedView;
        }

        return view;
    }

}
