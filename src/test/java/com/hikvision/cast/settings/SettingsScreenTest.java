/*
 * Checks that the settings screen's four rows are visible with their labels and that the version
 * row asks for a fragment host, with an intent carrying the open-fragment action and the
 * fragment's class name. It then opens that row through SettingsPages and checks that the host
 * shows AppVersionFragment in its content container with a title and a version. Finally it checks
 * that the title bar's back button finishes the host.
 */
package com.hikvision.cast.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hikvision.cast.android.R;
import com.hikvision.cast.fragment.FragmentActivity;
import com.hikvision.cast.user.view.act.SettingActivity;
import com.hikvision.cast.user.view.fragment.AppVersionFragment;
import com.hikvision.frame.title.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void listsItsPagesAndOpensTheVersionPage() {
        SettingActivity settings = SettingsPages.settings();
        // The two arrays are parallel: rows[i] must show the text of labels[i].
        int[] rows = {R.id.layout_device, R.id.layout_serverConfig, R.id.layout_feedback, R.id.layout_about};
        int[] labels = {R.string.device_name_title, R.string.server_config_title, R.string.feedback_title, R.string.version_title};
        for (int i = 0; i < rows.length; i++) {
            TextView row = settings.findViewById(rows[i]);
            assertEquals(View.VISIBLE, row.getVisibility());
            assertEquals(settings.getString(labels[i]), row.getText().toString());
        }

        settings.findViewById(R.id.layout_about).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The intent names the fragment by class name in an extra, and the host built from such an
        // intent is checked below to show that class.
        assertEquals("com.hikvision.cast.fragment.ACTION_OPEN_NEW_FRAGMENT", next.getAction());
        assertEquals(AppVersionFragment.class.getName(), next.getStringExtra("_key_fragment_path"));

        // Opens the same row again on a new settings screen through SettingsPages, which builds
        // the host from the started intent.
        FragmentActivity host = SettingsPages.open(R.id.layout_about);
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof AppVersionFragment);
        CommonTitleBar bar = host.findViewById(R.id.bar_common);
        assertEquals(host.getString(R.string.version_title), bar.getCenterTextView().getText().toString());
        // Compared with the exact version string the other tests store under the app-version key.
        assertEquals("2.8.0.0", ((TextView) host.findViewById(R.id.tv_appVersion)).getText().toString());

        // The left text of the common title bar acts as back and must finish the host.
        bar.getLeftTextView().performClick();
        assertTrue(host.isFinishing());
    }
}
