/*
 * Edits the code server address as separate IP and port fields. onViewCreatedHook splits the
 * stored "ip:port" text into the two fields. On save, the joined text is compared with the stored
 * value. An unchanged address just closes the page. A changed address with either part empty
 * disables the code server, posts a "code_server_ip_change" CastStateEvent and closes. Any other
 * changed address goes to the presenter's showServerName. Its outcome arrives through the view
 * callbacks showServerAddress or onRetry, each of which posts the same event and closes the page.
 */
package com.hikvision.cast.user.view.fragment;

import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.hikvision.cast.android.R;
import app.res.StringResources;
import app.res.ViewIds;
import app.cast.view.ServerNameView;
import app.cast.view.ServerAddressView;
import cast.user.presenter.ServerConfigPresenter;
import app.cast.model.ServerAddressProvider;
import app.thread.ActivityUtils;
import app.dialog.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hikvision.basic.utils.PadUtils;
import com.hikvision.basic.utils.StringUtils;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.user.event.CastStateEvent;
import com.hikvision.frame.fragment.BaseMvpFragment;
import com.hikvision.frame.title.widget.CommonTitleBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

@Route(path = "/user/ServerConfigFragment")
public final class ServerConfigFragment extends BaseMvpFragment<ServerNameView> implements ServerAddressView {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_config;
    }

    @Override
    protected void onViewCreatedHook() {
        super.onViewCreatedHook();
        // May be null. It is captured by the save lambda as the baseline for change detection.
        final String address = ServerAddressProvider.instance.getServerAddress();

        String ip = "";
        String port = "";
        // Splits on every ":" with no limit, and only exactly two parts fill the fields. For
        // example, "abc:8080" gives "abc" and "8080", while "abc" or "a:b:c" leaves both fields
        // empty.
        List<String> ipPort = address != null ? StringsKt.split(address, new String[]{":"}, false, 0) : null;
        if (ipPort != null && ipPort.size() == 2) {
            ip = ipPort.get(0);
            port = ipPort.get(1);
        }
        ((EditText) findCachedView(ViewIds.edt_codeServerIP)).setText(ip);
        ((EditText) findCachedView(ViewIds.edt_codeServerPort)).setText(port);

        ((CommonTitleBar) findCachedView(ViewIds.bar_serverConfig)).setListener((view, action, content) -> {
            // Action 2 is back and action 3 is save; other codes are ignored.
            if (action == 2) {
                // 返回
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ActivityUtils.safeFinish(activity);
                }
            } else if (action == 3) {
                final String curIp = ((EditText) findCachedView(ViewIds.edt_codeServerIP)).getText().toString();
                final String curPort = ((EditText) findCachedView(ViewIds.edt_codeServerPort)).getText().toString();
                // A null stored address never equals the joined text, which is at least ":". So
                // with nothing stored, saving always counts as a change; if a field is empty it
                // takes the disable branch.
                if (!Intrinsics.areEqual(address, curIp + ":" + curPort)) {
                    // Clearing either field disables the code server directly, without asking the
                    // presenter.
                    if (StringUtils.isEmpty(curIp) || StringUtils.isEmpty(curPort)) {
                        // IP变更，关闭码服务器
                        CastManager.INSTANCE.disableCodeServer();
                        LiveEventBus.get("cast_state_event").post(new CastStateEvent("code_server_ip_change"));
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            ActivityUtils.safeFinish(activity);
                        }
                    } else {
                        // The page stays open here until showServerAddress or onRetry closes it.
                        getPresenter().showServerName(curIp + ":" + curPort);
                    }
                } else {
                    // IP没变，不进行变更
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ActivityUtils.safeFinish(activity);
                    }
                }
            }
        });

        ImageView clearIP = (ImageView) findCachedView(ViewIds.btn_clearIP);
        // Clearing the IP field locks its button for 800 ms, while the port clear button below has
        // no lock.
        clearIP.setOnClickListener(new ClearIpClickListener(clearIP, 800, this));
        findCachedView(ViewIds.btn_clearPort).setOnClickListener(v -> {
            ((EditText) findCachedView(ViewIds.edt_codeServerPort)).setText("");
        });
        // Runs after the fields are filled, so the digit-only key listener applies only to later
        // typing.
        applyPortInputType();
    }

    private void applyPortInputType() {
        // Only pads get a numeric input type and a 0-9 key listener; other devices keep the input
        // type from the layout.
        if (PadUtils.INSTANCE.isPad(findCachedView(ViewIds.edt_codeServerPort).getContext())) {
            final EditText portEditor = (EditText) findCachedView(ViewIds.edt_codeServerPort);
            portEditor.setInputType(InputType.TYPE_CLASS_NUMBER);
            portEditor.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
    }

    /**
     * Saves the given ip and server id in CastManager and posts the same "code_server_ip_change"
     * event used by the disable paths.
     */
    @Override
    public void showServerAddress(String ip, int serverId) {
        ToastUtils.showSuccess(StringResources.code_server_ip_setup_success);
        CastManager.INSTANCE.updateCodeServer(ip, serverId);
        LiveEventBus.get("cast_state_event").post(new CastStateEvent("code_server_ip_change"));
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityUtils.safeFinish(activity);
        }
    }

    /**
     * On failure the code server is disabled rather than kept at the old address, and listeners
     * still get "code_server_ip_change".
     */
    @Override
    public void onRetry() {
        ToastUtils.showError(StringResources.server_failed_to_connect);
        CastManager.INSTANCE.disableCodeServer();
        LiveEventBus.get("cast_state_event").post(new CastStateEvent("code_server_ip_change"));
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityUtils.safeFinish(activity);
        }
    }

    @Override
    public Class<ServerConfigPresenter> presenterClass() {
        return ServerConfigPresenter.class;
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
     * Also used by ClearIpClickListener. It returns null while getView() is null, so a late click
     * after the view is destroyed would hit a null view.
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
