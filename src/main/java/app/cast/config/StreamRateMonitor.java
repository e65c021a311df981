/*
 * Counts encoded stream bytes and, each time the scheduler runs it, posts a bitrate downgrade or
 * upgrade event on the print_screen_event bus based on the bytes seen since the previous run.
 */
package app.cast.config;

import app.log2.Logger;
import app.task.PeriodicTask;

import com.hikvision.cast.data.event.PrintScreenEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class StreamRateMonitor implements PeriodicTask {
    private final int maxBytes = 1000000;
    private final int minBytes = 8000;
    private long totalBytes;
    private volatile int windowBytes;

    /**
     * totalBytes keeps growing for the monitor's lifetime, while windowBytes is reset by every
     * work call.
     */
    public final void addBytes(int bytes) {
        this.totalBytes += bytes;
        this.windowBytes += bytes;
    }

    @Override
    public void work() {
        Logger.debug("Cast.J.WatchRecord", "近6秒的码流大小：" + this.windowBytes);
        // More than 1000000 bytes in the window posts a red downgrade, 8000 or fewer a green
        // upgrade, and anything between, such as 500000, posts nothing.
        if (this.windowBytes > this.maxBytes) {
            Logger.debug("Cast.J.WatchRecord", "码流过高，红色警戒，降低码率...");
            LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_config_downgrade").downgradeRed());
        } else if (this.windowBytes <= this.minBytes) {
            Logger.debug("Cast.J.WatchRecord", "码流过低，解除警戒，升高码率...");
            LiveEventBus.get("print_screen_event").post(new PrintScreenEvent("filter_config_downgrade").upgradeGreen());
        }
        // Start a new measuring window.
        this.windowBytes = 0;
    }
}
