/*
 * Lets the user edit the local device name. onViewCreatedHook loads the stored name into an input
 * limited to 8 characters, and the title bar's save action validates the entry. A changed name is
 * saved through RTDataManager and announced with a "local_name_change" CastStateEvent on the
 * "cast_state_event" bus. Both back and a finished save close the hosting activity, and the clear
 * button empties the field and shows the loaded name as a hint.
 */
package com.hikvision.cast.user.view.fragment;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.errors.ConfigValues;
import com.hikvision.cast.android.R;
import app.res.StringResources;
import app.res.ViewIds;
import cast.user.presenter.ConnectPresenter;
import core.shared.cast.user.util.DeviceNameInput;
import app.thread.ActivityUtils;
import app.dialog.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hikvision.basic.utils.InputFilterProvider;
import com.hikvision.basic.utils.StringUtils;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.cast.user.event.CastStateEvent;
import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.fragment.BaseMvpFragment;
import com.hikvision.frame.title.widget.CommonTitleBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * 设备信息.
 */
@Route(path = "/user/DeviceInfoFragment")
public final class DeviceInfoFragment extends BaseMvpFragment<ConnectPresenter> implements MvpView {

    /**
     * Placeholder until onViewCreatedHook replaces it with the stored device name; used to detect an
     * unchanged name on save.
     */
    private String deviceName = ConfigValues.INSTANCE.getAppIdentifier();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_info;
    }

    @Override
    protected void onViewCreatedHook() {
        super.onViewCreatedHook();
        // From here on deviceName holds the stored name. It is used for the unchanged-name check
        // on save and as the hint after clearing.
        deviceName = RTDataManager.INSTANCE.getDeviceName();
        EditText deviceNameView = (EditText) findCachedView(ViewIds.edt_deviceName);
        deviceNameView.setText(deviceName);

        // The Chinese/alphanumeric filter comes first, then a cap of 8 characters. LengthFilter
        // trims inserted text to fit, so pasting 10 characters into an empty field keeps the first
        // 8.
        deviceNameView.setFilters(new InputFilter[]{
                InputFilterProvider.instance.getChineseAlphaNumFilter(),
                new InputFilter.LengthFilter(8)
        });

        ((CommonTitleBar) findCachedView(ViewIds.bar_deviceName)).setListener((view, action, content) -> {
            // Only action codes 2 (back) and 3 (save) are handled; any other action from the title
            // bar is ignored.
            if (action == 2) {
                // 返回
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ActivityUtils.safeFinish(activity);
                }
            } else if (action == 3) {
                // 保存设备名称
                if (!DeviceNameInput.INSTANCE.isValid((EditText) findCachedView(ViewIds.edt_deviceName))) {
                    // An input that fails DeviceNameInput.isValid shows a warning and keeps the
                    // page open without saving.
                    ToastUtils.showWarning(StringResources.the_native_name_cannot_be_empty);
                    return;
                }
                String newName = DeviceNameInput.INSTANCE.getText((EditText) findCachedView(ViewIds.edt_deviceName));

                // This is a null-safe equality check. An unchanged name skips saving and the event
                // but still falls through to close the page.
                if (!Intrinsics.areEqual(deviceName, newName)) {
                    // A changed name that is empty shows an error and keeps the page open.
                    if (StringUtils.isEmpty(newName)) {
                        ToastUtils.showError(StringResources.local_device_name_input_nonnull);
                        return;
                    }

                    // The name is saved before the event is posted.
                    RTDataManager.INSTANCE.setUpDeviceName(newName);
                    LiveEventBus.get("cast_state_event").post(new CastStateEvent("local_name_change"));
                    ToastUtils.showSuccess(StringResources.local_device_name_setup_success);
                }
                // Reached both after a successful save and when the name was unchanged.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ActivityUtils.safeFinish(activity);
                }
            }
        });

        ((ImageView) findCachedView(ViewIds.btn_clearDeviceName)).setOnClickListener(v -> {
            ((EditText) findCachedView(ViewIds.edt_deviceName)).setText("");
            // The hint shows the name loaded in onViewCreatedHook, since deviceName is not updated
            // on save.
            EditText deviceNameHintView = (EditText) findCachedView(ViewIds.edt_deviceName);
            deviceNameHintView.setHint(deviceName);
        });
    }

    @Override
    public Class<ConnectPresenter> presenterClass() {
        return ConnectPresenter.class;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views of the destroyed hierarchy so a recreated view is looked up afresh.
        clearCache();
    }

    private HashMap viewCache;

    @Override
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Same lookup as in the other fragments. It returns null while getView() is null, and a null
     * findViewById result is stored but looked up again next time.
     */
    public View findCachedView(int viewId) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        } else {
            view = cachedView;
        }

        return view;
    }

}
