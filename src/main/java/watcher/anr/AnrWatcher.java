/*
 * A daemon thread times a runnable posted to the main looper. It polls the flag that runnable sets
 * every 100 ms and reports each stall level it crosses at most once per tick, then pauses 1000 ms
 * before the next round. Both listeners are called on this watcher thread, not on the main thread.
 */
package watcher.anr;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Watchdog thread: posts a tick to the main looper and, while the tick has not run, reports the
 * stall level (2000 / 5000 / 10000 ms) once per stall; at 5000 ms it also reports an AnrInfo with
 * the main thread's stack. Stopped by interrupt().
 */
public final class AnrWatcher extends Thread {

    public interface OnAnrListener {
        void onAnr(AnrInfo anr);
    }

    public interface OnLevelListener {
        void onLevel(int level);
    }

    private static final int[] LEVELS = {2000, 5000, 10000};
    private static final int ANR_LEVEL = 5000;
    private static final long CHECK_MS = 100;
    private static final long INTERVAL_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OnAnrListener anrListener;
    private final OnLevelListener levelListener;
    /**
     * The main thread writes this flag and this thread reads it; volatile makes that write visible
     * to the polling loop.
     */
    private volatile boolean ticked;

    public AnrWatcher(OnAnrListener anrListener, OnLevelListener levelListener) {
        super("Cast.AnrWatcher");
        setDaemon(true);
        this.anrListener = anrListener;
        this.levelListener = levelListener;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                ticked = false;
                long posted = SystemClock.uptimeMillis();
                mainHandler.post(() -> ticked = true);
                // Holds the highest level already reported for this tick, and levels at or below
                // it are skipped. For example, if the first poll sees 5300 ms, one pass reports
                // 2000 and then 5000, and later polls skip both.
                int reported = 0;
                while (!ticked) {
                    Thread.sleep(CHECK_MS);
                    long blocked = SystemClock.uptimeMillis() - posted;
                    for (int level : LEVELS) {
                        // Checking ticked again inside the loop stops further reports once the
                        // tick lands partway through a pass.
                        if (!ticked && blocked >= level && level > reported) {
                            reported = level;
                            report(level, blocked);
                        }
                    }
                }
                Thread.sleep(INTERVAL_MS);
            }
        } catch (InterruptedException ignored) {
            // stopped
        }
    }

    private void report(int level, long blocked) {
        if (levelListener != null) {
            levelListener.onLevel(level);
        }
        if (level == ANR_LEVEL && anrListener != null) {
            StringBuilder stack = new StringBuilder();
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                stack.append("    at ").append(element).append('\n');
            }
            anrListener.onAnr(new AnrInfo(blocked, stack.toString()));
        }
    }
}
