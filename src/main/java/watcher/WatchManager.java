package watcher;

import android.app.ActivityManager;
import android.content.Context;

import app.context.AppEnvironment;
import app.cpu.CpuMonitor;
import app.device.MemoryMonitor;
import app.task.TaskScheduler;
import watcher.anr.AnrWatcher;

/**
 * Runs the performance watchers: the ANR watchdog (AnrWatcher) and, on TaskScheduler's period,
 * the CPU monitor and (when switched on) the memory monitor.
 */
public final class WatchManager {

    public interface AnrReportListener {
        /**
         * needReport is true for a stall at the top level (10000 ms), which counts as an ANR.
         */
        void onAnrReport(boolean needReport, int anrValue);
    }

    /**
     * Equals the top level AnrWatcher reports, so only a stall that reaches 10000 ms is reported
     * with needReport true.
     */
    private static final int TOP_ANR_LEVEL = 10000;

    public static final WatchManager INSTANCE = new WatchManager();

    private final CpuMonitor cpuMonitor = new CpuMonitor();
    private final MemoryMonitor memoryMonitor = new MemoryMonitor();
    private AnrWatcher.OnAnrListener anrListener;
    private AnrWatcher.OnLevelListener anrLevelListener;
    private AnrReportListener anrReportListener;
    private AnrWatcher anrWatcher;
    private boolean watchMemory;
    private boolean started;

    private WatchManager() {
    }

    public void setAnrListener(AnrWatcher.OnAnrListener listener) {
        anrListener = listener;
    }

    public void setAnrLevelListener(AnrWatcher.OnLevelListener listener) {
        anrLevelListener = listener;
    }

    public void setAnrReportListener(AnrReportListener listener) {
        anrReportListener = listener;
    }

    public void addMemoryListener(MemoryMonitor.MemoryListener listener) {
        memoryMonitor.addListener(listener);
    }

    public void removeMemoryListener(MemoryMonitor.MemoryListener listener) {
        memoryMonitor.removeListener(listener);
    }

    /**
     * Year-class style device rank from total RAM and CPU cores (2010 = weakest ... 2016).
     */
    public int getDeviceLevel() {
        ActivityManager am = (ActivityManager) AppEnvironment.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Whole megabytes, rounded down: 3,221,225,472 bytes gives 3072 MB, which ranks 2014.
        long ramMb = info.totalMem / (1024 * 1024);
        int cores = Runtime.getRuntime().availableProcessors();
        int ramYear = ramMb <= 512 ? 2010 : ramMb <= 1024 ? 2011 : ramMb <= 1536 ? 2012
                : ramMb <= 2048 ? 2013 : ramMb <= 3072 ? 2014 : ramMb <= 4096 ? 2015 : 2016;
        // For example 8 cores rank 2016, and 2 cores rank 2012.
        int coreYear = cores <= 1 ? 2010 : cores <= 2 ? 2012 : cores <= 4 ? 2014 : 2016;
        // The weaker of the two ranks wins: 3072 MB with 8 cores gives 2014.
        return Math.min(ramYear, coreYear);
    }

    public synchronized void startAnrWatch() {
        if (anrWatcher == null) {
            // The listeners are taken at creation, so set them before starting. Changing them
            // later does not reach a running watcher.
            anrWatcher = new AnrWatcher(anrListener, anrLevelListener);
            anrWatcher.start();
        }
    }

    public synchronized void stopAnrWatch() {
        if (anrWatcher != null) {
            // interrupt ends the watcher's loop. The reference is dropped because a Thread cannot
            // be started twice, so the next start makes a new one.
            anrWatcher.interrupt();
            anrWatcher = null;
        }
    }

    /**
     * Before start the setting is only recorded; start applies it. Off, or not started, always
     * removes the memory monitor.
     */
    public synchronized void setWatchMemory(boolean watch) {
        watchMemory = watch;
        if (watch && started) {
            TaskScheduler.addTask(memoryMonitor);
        } else {
            TaskScheduler.removeTask(memoryMonitor);
        }
    }

    public synchronized void start() {
        started = true;
        TaskScheduler.addTask(cpuMonitor);
        setWatchMemory(watchMemory);
    }

    /**
     * Also ends the ANR watch, although start does not begin it.
     */
    public synchronized void stop() {
        started = false;
        TaskScheduler.removeTask(cpuMonitor);
        TaskScheduler.removeTask(memoryMonitor);
        stopAnrWatch();
    }

    /**
     * Turns a stall level into an ANR report: the top level is counted, lower ones are only kept
     * as the last value.
     */
    public void handleAnrLevel(int level) {
        if (anrReportListener != null) {
            // needReport is true from 10000 up: 5000 gives false, 10000 gives true.
            anrReportListener.onAnrReport(level >= TOP_ANR_LEVEL, level);
        }
    }
}
