package com.hikvision.cast.settings;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hikvision.cast.fragment.FragmentActivity;
import com.hikvision.cast.user.view.act.SettingActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Opens settings pages the way a user does: settings screen, tap a row, the host shows the page. */
final class SettingsPages {
    private SettingsPages() {
    }

    static SettingActivity settings() {
        return Robolectric.setupActivity(SettingActivity.class);
    }

    /**
     * rowId must be a row that starts an activity; otherwise next is null and the host cannot be
     * built.
     */
    static FragmentActivity open(int rowId) {
        SettingActivity settings = settings();
        settings.findViewById(rowId).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Built from the intent that was actually started, so the host reads the fragment named in
        // its extras.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, next).setup().get();
        idle();
        return host;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work done on other threads posts back to it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Capped at 10 s; idling before each check runs what other threads posted, and the 20 ms
        // sleep gives them time to post.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met within 10 s");
    }
}
