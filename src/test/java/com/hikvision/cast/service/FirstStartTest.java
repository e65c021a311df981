/*
 * Drives the first-start flow under Robolectric, and every test starts from a wiped preferences
 * store. startHome launches the splash with a launcher intent, follows the activity it starts to
 * the home screen and drains the main looper. consentDialog then takes the newest alert dialog and
 * checks that it is the privacy dialog. Each test branches from that dialog: its link opens the
 * licence PDF, Agree writes the first-start flag and starts the guide, and Decline shows the exit
 * dialog and leaves the flag unset, so a later startHome asks again.
 */
package com.hikvision.cast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.hikvision.basic.utils.UserSharedPreferences;
import com.hikvision.cast.android.R;
import com.hikvision.cast.android.SplashActivity;
import com.hikvision.cast.user.view.act.GuideActivity;
import com.hikvision.cast.user.view.act.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.res.DrawableResources;
import app.res.ViewIds;

/**
 * From the program's start: the privacy consent on a fresh install, the licence PDF dialog,
 * agree -> guide pages, decline -> exit dialog, and the next start without the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /**
     * Runs before each test so every test begins as a fresh install: clearing the default
     * preferences removes the first-start flag, which the tests read with a default of true.
     */
    @Before
    public void freshInstall() {
        UserSharedPreferences.instance.clearDefault();
        // The app version key is written after the clear; in the other order the clear would
        // remove it again, so this is the only value that survives the reset.
        UserSharedPreferences.instance.putString("_key_app_version", "2.8.0.0");
    }

    /** Launches the app as the launcher does and follows it to the home screen. */
    private HomeActivity startHome() {
        // Uses the same action and category the launcher sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start, post-create, resume and visible, so any activity the splash
        // starts during those steps is recorded on its shadow.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // getNextStartedActivity takes the oldest recorded start, and null means the splash
        // started nothing, which the next assertion reports.
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash opens the home page", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home screen is built from the exact intent the splash sent, so any extras it carried
        // reach HomeActivity.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Drains tasks posted to the main looper during setup, so work the home screen deferred,
        // such as showing a dialog, has run before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the most recently built alert dialog and fails unless it is on screen and titled
     * with the privacy-protocol string; each test calls it right after startHome.
     */
    private AlertDialog consentDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("consent dialog", dialog);
        assertTrue(dialog.isShowing());
        // The expected title is resolved through the dialog's own context, so it uses the same
        // resources and locale the app used.
        assertEquals(dialog.getContext().getString(R.string.privacy_protocol), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real drawing into the bitmap, not the legacy canvas's record of calls
    public void freshInstallShowsConsentAndLicence() {
        startHome();
        AlertDialog dialog = consentDialog();

        // the clickable span in the message opens the licence dialog with the PDF view
        TextView message = (TextView) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0);
        // Collects every ClickableSpan across the whole message text; exactly one link is
        // expected.
        ClickableSpan[] spans = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // Calls the span's handler directly, as a tap on the link would, then drains the looper so
        // the licence dialog is actually shown.
        spans[0].onClick(message);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        // A different object from the consent dialog proves a second dialog opened over it rather
        // than the first one being reused.
        assertNotSame(dialog, licence);
        assertTrue(licence.isShowing());
        assertEquals(licence.getContext().getString(R.string.softwareLicense), shadowOf(licence).getTitle().toString());
        // The PDF view is looked up by its layout id inside the licence dialog's content view.
        PDFView pdf = shadowOf(licence).getView().findViewById(R.id.layout_software_license_pdf_view);
        assertNotNull("licence PDF view", pdf);
        // the agreement's page is drawn: besides the transparent background and the white page, its text
        assertTrue(pdf.getPageCount() > 0);
        // The bitmap takes the view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(pdf.getWidth(), pdf.getHeight(), Bitmap.Config.ARGB_8888);
        pdf.draw(new Canvas(drawn));
        // Pixels are read row by row with a stride equal to the width, so the array needs width ×
        // height entries, e.g. 2,073,600 for a 1080 × 1920 view.
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // 0 is fully transparent, the untouched background, and Color.WHITE is the blank page, so
        // any other value must come from text drawn on the page.
        assertTrue("page drawn", java.util.Arrays.stream(pixels).anyMatch(p -> p != 0 && p != Color.WHITE));
        // The licence dialog's OK closes only that dialog; the consent dialog beneath has to stay
        // showing so the user can still agree or decline.
        licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(licence.isShowing());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreeShowsGuidePagesAndNextStartSkipsDialog() {
        HomeActivity home = startHome();
        AlertDialog dialog = consentDialog();
        // Agree; the flag is then read with a default of true, so the assertion passes only if
        // false was actually written.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSharedPreferences.instance.getBoolean("_key_first_start", true));

        // The guide is started from the home activity, so its intent is recorded on the home
        // screen's shadow.
        Intent guideIntent = shadowOf(home).getNextStartedActivity();
        assertNotNull("agree opens the guide", guideIntent);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = guide.findViewById(ViewIds.pager_guide);
        LinearLayout dots = guide.findViewById(ViewIds.layout_points);
        // The guide has three pages and one indicator dot per page; at start the first page is
        // current and only its dot is selected.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        // English images for a non-Chinese locale
        ViewGroup page1 = (ViewGroup) pager.getChildAt(0);
        // The shadow records which drawable resource the image was created from, so the English
        // image is checked by id without drawing anything.
        assertEquals(DrawableResources.img_course_1_en,
                shadowOf(((android.widget.ImageView) page1.findViewById(ViewIds.iv_connectType)).getDrawable()).getCreatedFromResId());

        // swipe left twice: page 2, then page 3
        for (int page = 1; page <= 2; page++) {
            // Each pass moves one page: after pass 1 item 1 is current and dot 1 selected while
            // dot 0 is cleared, and pass 2 does the same for items 2 and 1.
            swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
            assertTrue(dots.getChildAt(page).isSelected());
            assertFalse(dots.getChildAt(page - 1).isSelected());
        }

        // The close button must finish the guide; isFinishing turns true once finish() has been
        // called, without running the destroy lifecycle.
        guide.findViewById(ViewIds.btn_close).performClick();
        assertTrue(guide.isFinishing());

        // next start: no consent dialog
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        // After agreeing the flag is false, so launching again must build no new alert dialog and
        // the latest one stays the one recorded before.
        startHome();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Swipes one page forward with a fake drag of 60% of the width to the left, e.g. -648 px on a
     * 1080 px pager, which is more than half a page. It then advances the paused looper so posted
     * work runs, finishes the settle scroll by hand because no draw pass drives it, and idles
     * briefly so anything posted by the settle also runs.
     */
    private static void swipeLeft(ViewPager pager) {
        // A pager with zero width would make the drag move nothing, so layout is checked first.
        assertTrue("pager laid out", pager.getWidth() > 0);
        assertTrue(pager.beginFakeDrag());
        pager.fakeDragBy(-pager.getWidth() * 0.6F);
        pager.endFakeDrag();
        // idleFor moves the looper's clock forward, so messages delayed by up to a second also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // no draw pass here: run the settle scroll to its end as drawing would
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void declineShowsExitDialogAndKeepsAsking() {
        startHome();
        AlertDialog dialog = consentDialog();
        // Decline.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Declining opens a second alert dialog, distinct from the consent dialog, whose message
        // is the press-again-to-exit string.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, exit);
        assertTrue(exit.isShowing());
        assertEquals(exit.getContext().getString(app.res.StringResources.press_again_to_exit), shadowOf(exit).getMessage().toString());
        // Read with a default of true, the flag still reads true because declining records no
        // consent.
        assertTrue(UserSharedPreferences.instance.getBoolean("_key_first_start", true));

        // not agreed: the next start asks again
        startHome();
        // The second start builds a new consent dialog, distinct from the exit dialog left over
        // from the first start.
        assertNotSame(exit, consentDialog());
    }
}
