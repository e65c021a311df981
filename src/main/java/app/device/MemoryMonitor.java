/*
 * Checks device memory and storage on each periodic run and passes the figures to every registered
 * listener. The boolean flag is true only when memory is low or storage is under the threshold,
 * and at least 60 seconds have passed since the last flagged run. A flagged run also logs storage
 * info and a full stack trace and restarts the one-minute window.
 */
package app.device;

import app.thread.ExecTimer;

import app.task.PeriodicTask;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class MemoryMonitor implements PeriodicTask {

    private final long interval = 60000;

    /**
     * Starts at 0, so the first run that meets a condition is always flagged.
     */
    private long lastCheckTime;
    private final List<MemoryListener> listeners = new ArrayList<>();

    /**
     * True when available storage is below 512 MiB, that is 536870912 bytes.
     */
    public final boolean hasEnoughMemory() {
        return DeviceMemory.getAvailableStorage() < (long) 512 * 1024 * 1024;
    }

    public final void addListener(MemoryListener memoryListener) {
        listeners.add(memoryListener);
    }

    public final boolean isLowMemory() {
        float ratio = DeviceMemory.getMemoryUsageRatio();
        // A ratio of exactly 0 counts as not low; for example 0.15 is low and 0.25 is not.
        return ratio != 0.0f && ratio < 0.2;
    }

    public final void removeListener(MemoryListener memoryListener) {
        listeners.remove(memoryListener);
    }

    @Override
    public void work() {
        boolean lowMemory = isLowMemory();
        boolean enoughMemory = hasEnoughMemory();
        long availableMemory = DeviceMemory.INSTANCE.getAvailableMemory();
        long availableStorage = DeviceMemory.getAvailableStorage();
        // The time check comes first, so within the window listeners get false whatever the memory
        // state.
        if (System.currentTimeMillis() - lastCheckTime < interval || (!lowMemory && !enoughMemory)) {
            for (MemoryListener listener : listeners) {
                listener.onMemoryChange(false, availableMemory, availableStorage);
            }
        } else {
            StringBuilder proxyIpPortMsg = new StringBuilder();
            proxyIpPortMsg.append("memoryInfo = ").append(DeviceMemory.getStorageInfo()).append(", ");
            proxyIpPortMsg.append("stackTrace = ").append(ExecTimer.instance.formatStackTrace(Integer.MAX_VALUE));
            Logger.debug("Cast.J.Monitor", proxyIpPortMsg.toString());
            lastCheckTime = System.currentTimeMillis();
            for (MemoryListener listener : listeners) {
                listener.onMemoryChange(true, availableMemory, availableStorage);
            }
        }
    }

    public interface MemoryListener {
        public void onMemoryChange(boolean notify, long availableMemory, long availableStorage);
    }
}
