/*
 * Runs the ANR and memory watchers of WatchManager when both the configured and runtime monitor
 * switches are on. start derives an ANR level from counters in UserSharedPreferences, registers
 * the listeners below and starts watching; stop only detaches the memory listener.
 * AnrReportCallback writes those counters back, shaping the level computed on the next start.
 */
package cast.pref.monitor;

import app.log2.Logger;

import app.config.AppConfig;

import com.hikvision.basic.utils.UserSharedPreferences;
import com.hikvision.cast.jni.CastJni;
import com.hikvision.cast.jni.CastUIManager;
import com.hikvision.cast.manager.RTDataManager;

import watcher.WatchManager;
import watcher.anr.AnrInfo;
import watcher.anr.AnrWatcher;
import app.device.MemoryMonitor;
import com.hikvision.cast.monitor.FloatWindowManager;

public final class MonitorController {
    /**
     * Defaults to 7 until computeAnrLevel runs; takes only 1, 3, 5 or 7.
     */
    private static int anrLevel = 7;

    public static final MonitorController INSTANCE = new MonitorController();

    /**
     * One shared instance so stop can remove exactly what registerCallbacks added; each update is
     * logged and shown in the floating window.
     */
    private static final MemoryMonitor.MemoryListener memoryListener = new MemoryMonitor.MemoryListener() {
        @Override
        public void onMemoryChange(boolean isLowMemory, long availableMem, long availableStorage) {
            String msg = "内存监控:lowWaring[" + isLowMemory + "], availRam[" + availableMem
                    + "], availRom[" + availableStorage + "]";
            Logger.debug("Cast.J.WatchMemory", msg);
            FloatWindowManager.INSTANCE.updateFloatInfo(msg);
        }
    };

    public final int getAnrLevel() {
        return anrLevel;
    }

    private final void registerCallbacks() {
        WatchManager.INSTANCE.setAnrListener(AnrLogListener.INSTANCE);
        WatchManager.INSTANCE.setAnrLevelListener(AnrEventListener.INSTANCE);
        WatchManager.INSTANCE.setAnrReportListener(new AnrReportCallback());
        WatchManager.INSTANCE.addMemoryListener(memoryListener);
    }

    public final void stop() {
        WatchManager.INSTANCE.removeMemoryListener(memoryListener);
    }

    private final void computeAnrLevel() {
        long totalAnr = UserSharedPreferences.instance.getLong("_key_anr_max_count", 0L);
        int anrValue = UserSharedPreferences.instance.getInt("_key_anr_value", 0);
        int cpuNumber = WatchManager.INSTANCE.getDeviceLevel();
        // Trace: count 0, stored value 20000 and device level 2014 pass the outer and middle tests
        // but not the inner, giving 5; 10 reports, a value of 70000 or a device level of 2010 or
        // less gives 1.
        if (totalAnr < 10L && anrValue < 70000 && cpuNumber > 2010) {
            if (anrValue < 50000 && cpuNumber > 2013) {
                anrLevel = anrValue < 10000 && cpuNumber > 2015 ? 7 : 5;
            } else {
                anrLevel = 3;
            }
        } else {
            anrLevel = 1;
        }
    }

    public final boolean isMonitorEnabled() {
        return AppConfig.Companion.getInstance().getFuncConfig().isMonitorOpen();
    }

    public final void start() {
        boolean openFlag;

        openFlag = AppConfig.Companion.getInstance().getFuncConfig().isMonitorOpen();
        String msg = "监控开关：config[" + openFlag + "]/value[" + RTDataManager.INSTANCE.getOpenMonitor() + "]";
        Logger.debug("Cast.J.Monitor", msg);
        //配置开关与运行时开关都打开才启动监控
        if (!openFlag || !RTDataManager.INSTANCE.getOpenMonitor()) {
            // Returns before touching counters or listeners, so a disabled monitor leaves
            // WatchManager untouched.
            return;
        }
        // Level is computed first so getAnrLevel reflects the stored counters before watching
        // begins.
        computeAnrLevel();
        registerCallbacks();
        if (RTDataManager.INSTANCE.getWatchANR()) {
            WatchManager.INSTANCE.startAnrWatch();
        }
        WatchManager.INSTANCE.setWatchMemory(RTDataManager.INSTANCE.getWatchMemory());
        WatchManager.INSTANCE.start();
    }

    private MonitorController() {

    }

    final static class AnrEventListener implements AnrWatcher.OnLevelListener {
        public final static AnrEventListener INSTANCE = new AnrEventListener();

        @Override
        public final void onLevel(int level) {
            // Only 2000, 5000 and 10000 are named; 10000 falls through to default, and every
            // level, listed or not, is then forwarded to handleAnrLevel.
            switch (level) {
                case 2000:
                    Logger.warn("Cast.J.WatchANR", "ANR 提示...");
                    break;
                case 5000:
                    Logger.warn("Cast.J.WatchANR", "ANR 警告...");
                    CastJni.setUpDrawMouse(false);
                    break;
                case 10000:
                    Logger.warn("Cast.J.WatchANR", "ANR 错误...");
                default:
            }
            WatchManager.INSTANCE.handleAnrLevel(level);
        }
    }

    final static class AnrLogListener implements AnrWatcher.OnAnrListener {
        public final static AnrLogListener INSTANCE = new AnrLogListener();

        @Override
        public final void onAnr(AnrInfo anr) {
            Logger.warn("Cast.J.WatchANR", "ANR= " + anr);
        }
    }

    public final static class AnrReportCallback implements WatchManager.AnrReportListener {
        AnrReportCallback() {
        }

        @Override
        public void onAnrReport(boolean needReport, int anrValue) {
            // When needReport is false only the stored ANR value is replaced; otherwise the stored
            // count rises, and once it reaches 10 computeAnrLevel sets level 1.
            if (!needReport) {
                UserSharedPreferences.instance.putInt("_key_anr_value", anrValue);
            } else {
                long totalAnr = UserSharedPreferences.instance.getLong("_key_anr_max_count", 0L);
                try {
                    UserSharedPreferences.instance.putLong("_key_anr_max_count", totalAnr + 1L);
                } catch (Exception e) {
                    // If storing the count throws, ANR watching is switched off both in the
                    // runtime flag and in the watcher.
                    Logger.error("Cast.J.Error", "留个彩蛋：long越界，这里如果异常了说明累计ANR值太特么高了，垃圾机子丢了拉倒...");
                    RTDataManager.INSTANCE.switchWatchANR(false);
                    WatchManager.INSTANCE.stopAnrWatch();
                    e.printStackTrace();
                }
            }
            // Toasts trigger only on the exact values 10000 and 5000, the same levels
            // AnrEventListener names.
            if (anrValue == 10000) {
                CastUIManager.normalToast("您的手机此时很卡，投屏可能出现异常");
            } else if (anrValue == 5000) {
                CastUIManager.normalToast("您的手机有些卡顿");
            }
            String msg = "当前ANR的指标是=" + anrValue;
            Logger.debug("Cast.J.WatchANR", msg);
        }
    }
}
