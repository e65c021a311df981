package watcher.anr;

/**
 * One main-thread stall seen by AnrWatcher: how long the main thread has not answered, and its
 * stack at that moment.
 */
public final class AnrInfo {
    /**
     * Measured from when the tick was posted and sampled every 100 ms, so it is at least the level
     * reached, for example 5003 for the 5000 level.
     */
    private final long blockedMs;
    private final String mainStack;

    public AnrInfo(long blockedMs, String mainStack) {
        this.blockedMs = blockedMs;
        this.mainStack = mainStack;
    }

    public long getBlockedMs() {
        return blockedMs;
    }

    public String getMainStack() {
        return mainStack;
    }

    @Override
    public String toString() {
        // Each stack line follows "main=" on a line of its own.
        return "AnrInfo{blocked=" + blockedMs + "ms, main=\n" + mainStack + "}";
    }
}
