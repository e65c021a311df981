/*
 * Menu screen at route /user/FunctionActivity. initView puts the device name from RTDataManager in
 * the title bar and wires the fast-cast and reverse-cast buttons to CastManager. It gives the
 * photo, media, file and wireless-camera buttons a not-implemented toast, and a setting can hide
 * two rows. onStart sets the CastManager status to 1100, and the reverse-cast event observer acts
 * only while that status holds. The back key and title-bar actions 1 and 2 both open a logout
 * confirmation. refresh removes any float window, shows a success toast and opens the home page
 * through DebugManager.
 */
package com.hikvision.cast.user.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.thread.ViewUtils;
import app.dialog.ToastUtils;
import app.config.AppConfig;
import cast.debug.DebugManager;
import com.hikvision.cast.android.R;
import app.res.StringResources;
import app.res.ViewIds;
import app.cast.view.DiscoveryView;
import app.cast.view.ServerSearchView;
import cast.user.presenter.FunctionPresenter;
import app.log2.Logger;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hikvision.basic.widget.dialog.common.CommonDialog;
import com.hikvision.cast.data.event.NativeCastEvent;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.cast.monitor.FloatWindowManager;
import com.hikvision.cast.nfc.NfcMvpAppCompatActivity;
import com.hikvision.frame.title.widget.CommonTitleBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Route(path = "/user/FunctionActivity")
public final class FunctionActivity extends NfcMvpAppCompatActivity<ServerSearchView> implements DiscoveryView {

    /**
     * Created lazily by findViewCached, and maps each view id to its view.
     */
    private HashMap viewCache;
    /**
     * One shared instance serves all four unimplemented buttons. It holds no state of its own.
     */
    private final NoImplClickListener noImplListener = new NoImplClickListener(this);

    /**
     * Static bridges that let the separate click-listener classes and the anonymous listeners
     * reach this activity's private members.
     */
    public static final void access$cancelToast(FunctionActivity activity) {
        activity.cancelToast();
    }

    public static final ServerSearchView access$getPresenter(FunctionActivity activity) {
        return activity.getPresenter();
    }

    public static final void access$showLogoutDialog(FunctionActivity activity) {
        activity.showLogoutDialog();
    }

    /**
     * Cancels only the toast that ToastUtils tracks as current. It does nothing when none is
     * showing.
     */
    private final void cancelToast() {
        Toast toast = ToastUtils.getCurrentToast();
        if (toast != null) {
            toast.cancel();
        }
    }

    private final void observeReverseCastEvents() {
        // Observes with this activity as lifecycle owner, so delivery follows the activity's
        // lifecycle and needs no manual unregistering.
        LiveEventBus.get("reverse_cast_play_event", NativeCastEvent.class).observe(this, new Observer<NativeCastEvent>() {

            @Override
            public final void onChanged(NativeCastEvent event) {
                // Events are dropped unless the status is 1100, the value onStart sets. So once
                // other code changes the status, this screen stops reacting.
                if (1100 != CastManager.INSTANCE.getStatus()) {
                    return;
                }
                // 5012 only shows an error toast, 5013 shows a toast and then logs out, and 7001
                // logs out without a toast. Any other id is ignored.
                switch (event.getEventId()) {
                    case 5012:
                        Logger.debug("Cast.J.ReverseCast", "[二级页面] 内部错误，请稍后重试");
                        ToastUtils.showErrorToast(StringResources.http_error_sdk_error);
                        return;
                    case 5013:
                        Logger.debug("Cast.J.ReverseCast", "[二级页面] 内部错误，请检查网络或重启服务端");
                        ToastUtils.showErrorToast(StringResources.http_error_sdk_error_logout);
                        // Logs out and returns home, as the logout dialog does.
                        access$getPresenter(FunctionActivity.this).logout();
                        return;
                    case 7001:
                        Logger.debug("Cast.J.ReverseCast", "[二级页面] 收到用户登出消息");
                        access$getPresenter(FunctionActivity.this).logout();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    private final void showLogoutDialog() {
        // The dialog is built fresh each time it opens, with a 0.725 width ratio and a localized
        // title and message.
        CommonDialog bottomDialog = new CommonDialog();
        bottomDialog.setTitle(getResources().getString(StringResources.tips));
        bottomDialog.setWidthRatio(0.725f);
        bottomDialog.setMessage(getResources().getString(StringResources.logout_confirm));
        bottomDialog.setPositiveButton(getResources().getString(StringResources.confirm), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Confirming logs out, which ends in refresh() jumping to the home page; cancel
                // just closes the dialog.
                FunctionActivity.access$getPresenter(FunctionActivity.this).logout();
                Logger.debug("Cast.J.Debug", "点击退出回到首页");
            }
        });
        // Cancel has no listener, so the only action it takes is the dialog's own handling of the
        // button.
        bottomDialog.setNegativeButton(getResources().getString(StringResources.cancel), null);
        bottomDialog.show(getSupportFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        // findViewCached looks each id up once. The second bar_function lookup below is served
        // from the cache.
        CommonTitleBar commonTitleBar = (CommonTitleBar) findViewCached(ViewIds.bar_function);
        Intrinsics.checkExpressionValueIsNotNull(commonTitleBar, "bar_function");
        TextView centerTextView = commonTitleBar.getCenterTextView();
        Intrinsics.checkExpressionValueIsNotNull(centerTextView, "bar_function.centerTextView");
        centerTextView.setText(RTDataManager.INSTANCE.getDeviceName());
        ((CommonTitleBar) findViewCached(ViewIds.bar_function)).setListener(new CommonTitleBar.OnTitleBarListener() {

            @Override
            public final void onClicked(View v, int action, String extra) {
                if (action != 2 && action != 1) {
                    return;
                }
                FunctionActivity.access$showLogoutDialog(FunctionActivity.this);
            }
        });

        ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(ViewIds.btn_fast_cast);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "btn_fast_cast");
        // Each cast button stays unclickable for 800 ms after a tap.
        constraintLayout.setOnClickListener(new FastCastClickListener(constraintLayout, 800, this));
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewCached(ViewIds.btn_reverse_cast);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "btn_reverse_cast");
        constraintLayout2.setOnClickListener(new ReverseCastClickListener(constraintLayout2, 800, this));

        ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewCached(ViewIds.btn_photo);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout3, "btn_photo");
        // These four buttons use ViewUtils.setOnSingleClickListener instead of a delayed-unlock
        // listener class, and all of them show the same toast.
        ViewUtils.setOnSingleClickListener(constraintLayout3, this.noImplListener);
        ConstraintLayout constraintLayout4 = (ConstraintLayout) findViewCached(ViewIds.btn_media);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout4, "btn_media");
        ViewUtils.setOnSingleClickListener(constraintLayout4, this.noImplListener);
        ConstraintLayout constraintLayout5 = (ConstraintLayout) findViewCached(ViewIds.btn_file);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout5, "btn_file");
        ViewUtils.setOnSingleClickListener(constraintLayout5, this.noImplListener);
        ConstraintLayout constraintLayout6 = (ConstraintLayout) findViewCached(ViewIds.btn_wireless_camera);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout6, "btn_wireless_camera");
        ViewUtils.setOnSingleClickListener(constraintLayout6, this.noImplListener);

        // With the setting on, both rows are set to View.GONE (8), so they take no space in the
        // layout.
        if (AppConfig.getInstance().getSettingConfig().getHideUnimplementedFeatures()) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.layout_other1);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "layout_other1");
            linearLayout.setVisibility(8);
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.layout_other2);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "layout_other2");
            linearLayout2.setVisibility(8);
        }

        observeReverseCastEvents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to DebugManager after the normal handling in super.
        DebugManager.INSTANCE.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Every other key keeps the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        showLogoutDialog();
        // Because super is skipped for back, the default back behaviour does not run. The screen
        // is left only through the logout path.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver's service type is asked again on every resume.
        getPresenter().getServiceType();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, so the reverse-cast observer's status check passes again after
        // returning to this screen.
        CastManager.INSTANCE.setStatus(1100);
    }

    @Override
    public Class<FunctionPresenter> presenterClass() {
        return FunctionPresenter.class;
    }

    /**
     * These DiscoveryView callbacks map straight to turning CastManager discovery on and off.
     */
    @Override
    public void startSearch() {
        CastManager.INSTANCE.openDiscovery();
    }

    @Override
    public void stopSearch() {
        CastManager.INSTANCE.closeDiscovery();
    }

    @Override
    public void refresh() {
        // The float window is removed only when the monitor flag is on.
        if (RTDataManager.INSTANCE.getShowMonitor()) {
            FloatWindowManager.INSTANCE.removeFloatView();
        }
        Logger.info("Cast.J.Function", "--> [二级页面] 登出跳转到首页");
        ToastUtils.showSuccessToast(StringResources.logout_success);
        DebugManager.INSTANCE.openHomePage(this);
    }

    public final class NoImplClickListener implements View.OnClickListener {
        /**
         * The activity argument is only null-checked and is not stored.
         */
        public NoImplClickListener(AppCompatActivity act) {
            Intrinsics.checkParameterIsNotNull(act, "act");
        }

        @Override
        public void onClick(View v) {
            ToastUtils.showToast(StringResources.function_no_impl);
        }
    }

    /**
     * Checks the cache first and calls findViewById only on a miss. A null result is stored, but
     * since the cached value is null, the next call looks it up again.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
