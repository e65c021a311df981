/*
 * Settings screen: a title bar whose left button closes the activity, and four rows that each open
 * a routed fragment through FragmentNavigator with an optional title resource.
 */
package com.hikvision.cast.user.view.act;

import android.os.Bundle;

import app.thread.ActivityUtils;
import com.hikvision.cast.android.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hikvision.cast.fragment.FragmentNavigator;
import com.hikvision.frame.title.widget.CommonTitleBar;
import com.hikvision.frame.view.HikActivity;

/**
 * 设置：列出各设置页，点击后由FragmentActivity承载打开
 */
@Route(path = "/user/SettingActivity")
public final class SettingActivity extends HikActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((CommonTitleBar) findViewById(R.id.bar_setting)).setListener((view, action, extra) -> {
            // Other title bar actions, such as the right text, are ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                ActivityUtils.safeFinish(this);
            }
        });
        // The device, code-server and feedback pages have their own title bars; the version page
        // gets the host's title bar.
        openOnClick(R.id.layout_device, "/user/DeviceInfoFragment", -1);
        openOnClick(R.id.layout_serverConfig, "/user/ServerConfigFragment", -1);
        openOnClick(R.id.layout_feedback, "/user/FeedbackFragment", -1);
        openOnClick(R.id.layout_about, "/user/AppVersionFragment", R.string.version_title);
    }

    /**
     * One click handler is attached per row. titleRes is passed through unchanged, with -1 for the
     * pages that bring their own title bar.
     */
    private void openOnClick(int viewId, String routePath, int titleRes) {
        findViewById(viewId).setOnClickListener(v -> FragmentNavigator.openFragment(this, routePath, titleRes));
    }
}
