/*
 * Robolectric tests that open the about screen and the QR-share disclaimer as activities and click
 * their links and buttons. The legal popups are found among the root views of all windows
 * WindowManagerGlobal holds, not in the activity's own layout.
 */
package com.hikvision.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import app.legal.PrivacyPolicyView;
import app.legal.ServiceAgreementView;
import display.interactive.appabout.AboutDialog;
import display.interactive.appabout.AboutLauncher;
import display.interactive.appabout.ShareQRCodeFirstDialog;
import display.interactive.appabout.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The about dialog with its legal popups, and the QR-share disclaimer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutDialogTest {

    /**
     * Returns true when some attached window's root view is an instance of the given type, such as
     * a legal popup view.
     */
    private static boolean popupShown(Class<?> type) {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches each window's view tree for the id and returns the first match, or null; the
     * disclaimer's views are read this way instead of through the activity.
     */
    private static View windowView(int id) {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.findViewById(id) != null) {
                return view.findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensLegalPopups() {
        // The flag is static, so it also carries into later tests run in the same process.
        AboutLauncher.updateEnabled = false;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutLauncher.launch(host, new int[]{1080, 1920}, false);
        // launch only records a start intent on the host, so the test builds AboutDialog from that
        // intent to get a live activity.
        AboutDialog about = Robolectric.buildActivity(AboutDialog.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // The expected name and version are those of the test build.
        assertEquals("Cast", ((TextView) about.findViewById(ViewIds.app_update_name)).getText().toString());
        assertEquals("2.8.0.0", ((TextView) about.findViewById(ViewIds.update_app_version)).getText().toString());
        about.findViewById(ViewIds.service_agreement).performClick();
        assertTrue(popupShown(ServiceAgreementView.class));
        about.findViewById(ViewIds.privacy_policy).performClick();
        assertTrue(popupShown(PrivacyPolicyView.class));
    }

    @Test
    public void qrShareDisclaimerOpensLinksAndAgreeGivesResult100() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ShareQRCodeFirstDialog.class).putExtra("appabout_screenWidthHeight", new int[]{1080, 1920});
        ShareQRCodeFirstDialog dialog = Robolectric.buildActivity(ShareQRCodeFirstDialog.class, intent).setup().get();

        TextView content = (TextView) windowView(ViewIds.appabout_qrcode_content);
        Spanned text = (Spanned) content.getText();
        // Clicking every clickable span in the disclaimer text must leave both legal popups
        // showing at the same time.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(content);
        }
        assertTrue(popupShown(ServiceAgreementView.class) && popupShown(PrivacyPolicyView.class));
        windowView(ViewIds.appabout_btn_agree).performClick();
        // Pressing agree must set result code 100 and finish the disclaimer.
        assertEquals(100, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }
}
