package com.hikvision.cast.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.hikvision.basic.utils.UserSharedPreferences;
import com.hikvision.cast.android.SplashActivity;
import com.hikvision.cast.manager.CastManager;
import com.hikvision.cast.user.view.act.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.res.ViewIds;

/**
 * Shared steps of the home-screen tests: the app started as the launcher does (not a first start),
 * with the code server set to loopback as the code-server page sets it, so 4-character connect codes
 * go through the stand-in engine.
 */
final class HomeFlow {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private HomeFlow() {
    }

    static void prepare() {
        UserSharedPreferences.instance.putString("_key_app_version", "2.8.0.0");
        UserSharedPreferences.instance.putBoolean("_key_first_start", false);
        CastManager.INSTANCE.updateCodeServer("127.0.0.1", 8080);
    }

    static HomeActivity startHome() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = start(SplashActivity.class, launch);
        return start(HomeActivity.class, nextStarted(splash, HomeActivity.class));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** The screen rebuilt as a rotation rebuilds it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        throw new AssertionError("not started here");
    }

    /** Closes the screens a test opened, so their event observers end with the test. */
    static void closeAll() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        idle();
    }

    static void typeCodeAndConnect(HomeActivity home, String code) {
        ((EditText) home.findViewById(ViewIds.edt_connect_code)).setText(code);
        ((Button) home.findViewById(ViewIds.btn_start_connect)).performClick();
    }

    /** The next activity the app starts (the engine answers on its own threads). */
    static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met within 10 s");
    }
}
