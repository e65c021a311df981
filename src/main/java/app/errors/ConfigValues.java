/*
 * Captures a snapshot of the device name, code server settings and logging settings in static
 * fields when the class is first loaded, and serves them through getters. The values come from
 * AppConfig's companion, so AppConfig.Companion.init must have run before this class loads;
 * otherwise getSettingConfig or getLogConfig throws during static initialization. Later calls to
 * init leave the copied values unchanged.
 */
package app.errors;

import com.hikvision.basic.utils.DeviceInfo;

import app.config.AppConfig;

public final class ConfigValues {

    public static final ConfigValues INSTANCE = new ConfigValues();

    private static final String appIdentifier = DeviceInfo.instance.getDeviceName();

    private static final boolean enableCodeServer = AppConfig.Companion.getInstance().getSettingConfig().getEnableCodeServer();

    private static final String codeServerIp = AppConfig.Companion.getInstance().getSettingConfig().getCodeServerIp();

    private static final int codeServerPort = AppConfig.Companion.getInstance().getSettingConfig().getCodeServerPort();

    private static final boolean printLog = AppConfig.Companion.getInstance().getLogConfig().getPrintLog();

    private static final int writeLogLevel = AppConfig.Companion.getInstance().getLogConfig().getWriteLogLevel();

    private ConfigValues() {
    }

    public final String getCodeServerIp() {
        return codeServerIp;
    }

    public final int getCodeServerPort() {
        return codeServerPort;
    }

    public final String getAppIdentifier() {
        return appIdentifier;
    }

    public final boolean isEnableCodeServer() {
        return enableCodeServer;
    }

    public final boolean isPrintLog() {
        return printLog;
    }

    public final int getWriteLogLevel() {
        return writeLogLevel;
    }
}
