/*
 * Adjusts the video part of a CastParams in place before recording. applyConfig picks one of two
 * paths: with isRetry true it only raises frame rate, bitrate and GOP to fixed floors; with false
 * it caps them by the device level from MonitorController and scales the size down for smaller
 * screens, but only when both the app preference switch and the runtime record preference are on.
 * Both paths fill missing values with defaults (20 fps, 1000000 bitrate, GOP 1000) and write back
 * only when a VideoEncodeConfig exists, so a config without one comes back unchanged.
 */
package app.cast.config;

import app.config.AppConfig;
import cast.pref.monitor.MonitorController;
import app.log2.Logger;
import com.hikvision.basic.utils.ScreenUtils;
import com.hikvision.cast.manager.RTDataManager;
import com.hikvision.recorder.config.CastParams;
import com.hikvision.recorder.config.VideoEncodeConfig;

public final class RecordConfigOptimizer {
    public static final RecordConfigOptimizer INSTANCE = new RecordConfigOptimizer();

    private RecordConfigOptimizer() {
    }

    private final CastParams optimizeRecordParams(CastParams config) {
        boolean optimizeEnabled = AppConfig.Companion.getInstance().getFuncConfig().getPrefSwitch();
        Logger.debug("Cast.J.FastCast", "投屏录制参数优化设置, 优化开关: " + optimizeEnabled + ", 录制优化: " + RTDataManager.INSTANCE.getRecordPref());
        if (optimizeEnabled && RTDataManager.INSTANCE.getRecordPref()) {
            VideoEncodeConfig videoParams = config.getVideoConfig();
            Integer frameRate = videoParams != null ? videoParams.getFrameRate() : null;
            if (frameRate == null) {
                frameRate = 20;
            }
            Integer bitRate = videoParams != null ? videoParams.getBitrate() : null;
            if (bitRate == null) {
                bitRate = 1000000;
            }
            Integer interval = videoParams != null ? videoParams.getGop() : null;
            if (interval == null) {
                interval = 1000;
            }
            // The 1920x1080 defaults only feed the scaling below; nothing is written back unless
            // videoParams exists.
            Integer width = videoParams != null ? videoParams.getWidth() : null;
            if (width == null) {
                width = 1920;
            }
            Integer height = videoParams != null ? videoParams.getHeight() : null;
            if (height == null) {
                height = 1080;
            }
            // Level 7 caps at 30 fps and 6291456 bitrate with GOP 20000, level 5 at 25 fps and
            // 4194304 with GOP 10000, level 3 caps bitrate at 2097152 with GOP 200; level 1 and
            // any other level leave the values unchanged. For example level 5 with 30 fps and
            // 8000000 gives 25, 4194304 and 10000.
            int anrLevel = MonitorController.INSTANCE.getAnrLevel();
            if (anrLevel != 1) {
                if (anrLevel != 3) {
                    if (anrLevel != 5) {
                        if (anrLevel == 7) {
                            frameRate = Math.min(30, frameRate);
                            bitRate = Math.min(6291456, bitRate);
                            interval = 20000;
                        }
                    } else {
                        frameRate = Math.min(25, frameRate);
                        bitRate = Math.min(4194304, bitRate);
                        interval = 10000;
                    }
                } else {
                    frameRate = Math.min(2097152, frameRate);
                    bitRate = Math.min(2097152, bitRate);
                    interval = 200;
                }
            } else {
                Logger.error("Cast.J.Error", "太太太太太太太太太烂的机子优化策略都没必要了...");
            }
            double screenHeight = ScreenUtils.getScreenHeight();
            Integer configHeight = videoParams != null ? videoParams.getHeight() : null;
            // The scale is the screen height divided by the configured height, with 1080 if no
            // height is set. A 720 screen with a 1080 config gives 0.67, so only a result below 1
            // changes the size, and then it scales width and height down by it. A 2160 screen
            // gives 2 and leaves the size as it is.
            double scale = screenHeight / (configHeight != null ? configHeight : 1080);
            Logger.debug("Cast.J.FastCast", "设备等级: " + MonitorController.INSTANCE.getAnrLevel() + ", 缩放比例：" + scale);
            if (scale < 1) {
                // The casts truncate toward zero; with a 540 screen and a 1080 config the scale is
                // 0.5, turning 1920x1080 into 960x540.
                width = (int) (width * scale);
                height = (int) (height * scale);
            }
            if (videoParams != null) {
                videoParams.setWidth(width);
                videoParams.setHeight(height);
                videoParams.setFrameRate(frameRate);
                videoParams.setBitrate(bitRate);
                videoParams.setGop(interval);
            }
        }
        return config;
    }

    /**
     * Unlike the optimizer, this path runs whatever the preference switches say.
     */
    private final CastParams clampRecordParams(CastParams config) {
        VideoEncodeConfig videoParams = config.getVideoConfig();
        Integer frameRate = videoParams != null ? videoParams.getFrameRate() : null;
        if (frameRate == null) {
            frameRate = 20;
        }
        Integer bitRate = videoParams != null ? videoParams.getBitrate() : null;
        if (bitRate == null) {
            bitRate = 1000000;
        }
        Integer interval = videoParams != null ? videoParams.getGop() : null;
        if (interval == null) {
            interval = 1000;
        }
        // Only lower bounds apply: 15 fps becomes 20, a missing bitrate becomes 1000000 and then
        // 4194304, a GOP of 100 becomes 200, and larger values pass through.
        if (frameRate < 20) {
            frameRate = 20;
        }
        if (bitRate < 4194304) {
            bitRate = 4194304;
        }
        if (interval < 200) {
            interval = 200;
        }
        if (videoParams != null) {
            videoParams.setFrameRate(frameRate);
            videoParams.setBitrate(bitRate);
            videoParams.setGop(interval);
        }
        return config;
    }

    /**
     * Both paths mutate config in place, so their returned CastParams is discarded here.
     */
    public final void applyConfig(boolean isRetry, CastParams config) {
        if (isRetry) {
            INSTANCE.clampRecordParams(config);
        } else {
            INSTANCE.optimizeRecordParams(config);
        }
    }
}
