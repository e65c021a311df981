/*
 * Static switches for the debug performance monitor. startMonitor and stopMonitor keep the
 * floating window in step with the monitor. On start the window is shown only when RTDataManager's
 * show flag is set and is removed otherwise, and on stop it is removed.
 */
package app.cast.monitor.core;

import app.task.TaskScheduler;
import cast.pref.monitor.MonitorController;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.cast.monitor.FloatWindowManager;
import watcher.WatchManager;

/**
 * Facade the debug monitor page calls: MonitorController for the monitor as a whole, WatchManager
 * for the single watchers, FloatWindowManager for the floating monitor window.
 */
public final class PerformanceMonitor {

    private PerformanceMonitor() {
    }

    public static void startMonitor() {
        MonitorController.INSTANCE.start();
        showMonitor(RTDataManager.INSTANCE.getShowMonitor());
    }

    public static void stopMonitor() {
        MonitorController.INSTANCE.stop();
        WatchManager.INSTANCE.stop();
        showMonitor(false);
    }

    public static void showMonitor(boolean show) {
        if (show) {
            FloatWindowManager.INSTANCE.addFloatView();
        } else {
            FloatWindowManager.INSTANCE.removeFloatView();
        }
    }

    public static void startWatchAnr() {
        WatchManager.INSTANCE.startAnrWatch();
    }

    public static void stopWatchAnr() {
        WatchManager.INSTANCE.stopAnrWatch();
    }

    public static void stopWatchNetwork() {
        // Network watching lives in TaskScheduler: this removes its ping task, which
        // TaskScheduler.watch adds.
        TaskScheduler.unwatch();
    }

    public static void switchWatchMemory(boolean watch) {
        WatchManager.INSTANCE.setWatchMemory(watch);
    }
}
