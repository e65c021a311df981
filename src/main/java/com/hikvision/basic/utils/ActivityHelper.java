package com.hikvision.basic.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * Activity helpers.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Closes the app's other tasks (screens opened in a task of their own), keeping the task of
     * the given activity.
     */
    public static void finish(Activity keep) {
        ActivityManager manager = (ActivityManager) keep.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            // Compares task ids, so the caller's own task survives while every other task is
            // finished and removed from recents.
            if (task.getTaskInfo().id != keep.getTaskId()) {
                task.finishAndRemoveTask();
            }
        }
    }
}
