/*
 * Starts the app the way the launcher does and checks the hand-off from the splash screen to the
 * home screen. The splash activity is built from a MAIN/LAUNCHER intent. The intent it starts next
 * is read from its shadow and reused to build the home activity. The home window's visible text is
 * then walked and printed, followed by any dialog still showing over it.
 */
package com.hikvision.cast.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.cast.user.view.act.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;

/**
 * The start: App from the manifest, the launcher intent on SplashActivity, then the home screen it
 * opens. Prints what the home screen shows; the README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensHomeScreen() {
        // Robolectric builds the application class that the manifest names, so this fails if the
        // manifest names another class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // getNextStartedActivity pops the recorded start, so a second call would return a
        // different intent or null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building home from the same intent keeps any extras the splash screen put on it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Runs posted main-looper work, such as views or dialogs added after setup, before
        // anything is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(ViewIds.edt_connect_code) instanceof EditText);
        assertTrue(home.findViewById(ViewIds.btn_start_connect) instanceof Button);
        System.out.println("Home screen (" + home.getClass().getSimpleName() + "):");
        print(home.getWindow().getDecorView());
        // getLatestDialog returns null when no dialog was ever shown, and it still returns one
        // that was dismissed, hence both checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Prints, depth first, each visible TextView that has text or a hint, including buttons and
     * edit texts since they extend TextView; an invisible or gone view stops the walk for its
     * whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : "  hint: " + text.getHint();
            if (text.length() > 0 || !hint.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
