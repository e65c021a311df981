/*
 * Shows a debug menu screen: it fills a title bar, a text with app and process info, and a set of
 * buttons that each open a debug fragment inside FragmentActivity. The layout is set once in
 * onCreate, but setupViews runs on every onResume. Each return to the foreground therefore
 * reassigns the listeners and refreshes the info text. Views are looked up through findCachedView,
 * which keeps them in a map keyed by id for the activity's lifetime.
 */
package com.hikvision.cast.debug;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hikvision.basic.utils.VersionUtils;
import com.hikvision.cast.fragment.FragmentActivity;
import com.hikvision.cast.fragment.FragmentNavigator;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.frame.title.widget.CommonTitleBar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class DebugActivity extends AppCompatActivity {

    private CommonTitleBar titleBar;
    /**
     * Maps a boxed Integer view id to the View found for it; the map is created lazily on the
     * first findCachedView call.
     */
    private HashMap viewCache;

    /**
     * Depends on layout
     *
     * activity_debug
     */
    private void setupViews() {

        // This runs from onResume, so each listener set here replaces the one from the previous
        // resume instead of adding a second one.
        View findViewById = findViewById(app.resource.IdRes.title_debug);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.title_debug)");
        CommonTitleBar bar = (CommonTitleBar) findViewById;
        this.titleBar = bar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarCommon");
        }

        bar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public final void onClicked(View view, int action, String extra) {
                // Only action code 2 from the title bar leads back; every other click action is
                // ignored.
                if (action == 2) {
                    DebugActivity.this.onBackPressed();
                }

            }
        });
        bar = this.titleBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarCommon");
        }

        TextView centerText = bar.getCenterTextView();
        Intrinsics.checkExpressionValueIsNotNull(centerText, "toolbarCommon.centerTextView");
        centerText.setText((CharSequence)"调试模式");
        // The info text is rebuilt on each resume, so the values read from CastManager are current
        // whenever the screen is shown.
        TextView v = (TextView)this.findCachedView(app.resource.IdRes.tv_appInfo);
        Intrinsics.checkExpressionValueIsNotNull(v, "tv_appInfo");
        v.setText((CharSequence)this.buildAppInfo());
        ((TextView)this.findCachedView(app.resource.IdRes.btn_logDebug)).setOnClickListener(
                (View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // Each button passes a display title and a fragment class to the static
                // openFragment bridge, which forwards them to launchFragment.
                DebugActivity.openFragment(DebugActivity.this, "日志调试", DebugLogFragment.class);
            }
        }));
        ((TextView)this.findCachedView(app.resource.IdRes.btn_protocolDebug)).setOnClickListener(
                (View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                DebugActivity.openFragment(DebugActivity.this, "协议调试", DebugProFragment.class);
            }
        }));
        ((TextView)this.findCachedView(app.resource.IdRes.btn_playerDebug)).setOnClickListener(
                (View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                DebugActivity.openFragment(DebugActivity.this, "播放调试", DebugPlayFragment.class);
            }
        }));
        ((TextView)this.findCachedView(app.resource.IdRes.btn_recorderDebug)).setOnClickListener(
                (View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                DebugActivity.openFragment(DebugActivity.this, "录制调试", DebugRecFragment.class);
            }
        }));
        ((TextView)this.findCachedView(app.resource.IdRes.btn_netDebug)).setOnClickListener(
                (View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                DebugActivity.openFragment(DebugActivity.this, "传输调试", DebugNetFragment.class);
            }
        }));
        ((TextView)this.findCachedView(app.resource.IdRes.btn_monitorDebug)).setOnClickListener(
                (View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                DebugActivity.openFragment(DebugActivity.this, "监控调试", DebugMonitorFragment.class);
            }
        }));
        ((TextView)this.findCachedView(app.resource.IdRes.btn_extDebug)).setOnClickListener(
                (View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                DebugActivity.openFragment(DebugActivity.this, "扩展测试", DebugExtFragment.class);
            }
        }));
        ((TextView)this.findCachedView(app.resource.IdRes.btn_show_settings)).setOnClickListener(
                (View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // Opens by route path instead of by class, unlike the other buttons, with the
                // navigator's default title, bundle and request code.
                FragmentNavigator.openFragment(DebugActivity.this, "/user/ShowSettingsFragment");
            }
        }));
    }

    /**
     * Starts FragmentActivity with the open-fragment action. The title goes under
     * _key_fragment_name and the fragment's fully qualified class name under _key_fragment_path,
     * so the fragment travels as a string rather than as a Class.
     */
    private final void launchFragment(String fragmentName, Class<? extends Fragment> fragment) {
        Intent intent = new Intent(this, FragmentActivity.class);
        intent.setAction("com.hikvision.cast.fragment.ACTION_OPEN_NEW_FRAGMENT");
        intent.putExtra("_key_fragment_name", fragmentName);
        intent.putExtra("_key_fragment_path", fragment.getName());
        this.startActivity(intent);
    }

    /**
     * Static bridge that lets the anonymous click listeners reach the private launchFragment; the
     * Class parameter is raw, so any class can be passed.
     */
    public static final void openFragment(DebugActivity activity, String fragmentName, Class fragment) {
        activity.launchFragment(fragmentName, fragment);
    }

    private final String buildAppInfo() {
        // trimIndent removes the common leading indentation and the blank first and last lines.
        // That leaves five lines: product type and build time joined by '-', the process id, the
        // process user id, and the play library and manageAll versions formatted by VersionUtils.
        return StringsKt.trimIndent("\n            当前App信息：" + CastManager.INSTANCE.getProductType() + '-' + CastManager.INSTANCE.getBuildTime() + " \n            当前进程ID：" + Process.myPid() + "\n            当前进程的用户ID：" + Process.myUid() + "             \n            播放库版本：" + VersionUtils.formatVersion(CastManager.INSTANCE.getPlaySdkVersion()) + "             \n            manageAll版本：" + VersionUtils.formatVersion(CastManager.INSTANCE.getManageAllVersion()) + "\n        ");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; view binding waits for onResume.
        this.setContentView(com.hikvision.cast.android.R.layout.activity_debug);
    }

    protected void onResume() {
        super.onResume();
        this.setupViews();
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A view is cached on its first lookup. If findViewById returns null, the null is stored,
        // which reads the same as absent, so that id is searched again on the next call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
