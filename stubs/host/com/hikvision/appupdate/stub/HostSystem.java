// Stand-in for the parts of the Android system the update flow waits on, under Robolectric:
// runs the main looper while the app's background threads work, and starts a service the app asked
// for (Robolectric only records startService) and lists it as running, as ActivityManager would.
package com.hikvision.appupdate.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public final class HostSystem {

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 20 s. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the service of the next startService call and reports it running. */
    public static <T extends Service> ServiceController<T> startRequestedService(Application app, Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, type);
        // Replaces the list with this one service. ActivityManager reports every running service.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        return controller;
    }
}
