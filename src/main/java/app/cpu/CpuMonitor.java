/*
 * Logs the current CPU usage rate and usage details at debug level on each periodic run, printing
 * any exception from reading them instead of passing it on.
 */
package app.cpu;

import app.task.PeriodicTask;
import app.log.Logger;

public final class CpuMonitor implements PeriodicTask {

    @Override
    public void work() {
        try {
            Logger.debug("Cast.J.Monitor", "cpu Rate = " + CpuUsage.INSTANCE.getCpuUsagePercent() + ", " + CpuUsage.INSTANCE.getCpuUsageInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
