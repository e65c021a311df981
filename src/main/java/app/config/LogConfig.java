/*
 * Loads the logging settings under the "log" name through BaseConfig's readers and exposes them
 * read-only: printLog with fallback false and writeLogLevel with fallback 5. Both fields are
 * final, so they are fixed once the constructor returns.
 */
package app.config;

import android.content.Context;

import app.annotation.FieldLabel;
import app.annotation.BaseConfig;
import kotlin.jvm.internal.Intrinsics;

public final class LogConfig extends BaseConfig {

    @FieldLabel("printLog")
    private final boolean printLog;

    @FieldLabel("writeLogLevel")
    private final int writeLogLevel;

    public LogConfig(Context context) {
        super(context, "log");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.printLog = getBoolean("printLog", false);
        getBoolean("writeLog", true);
        this.writeLogLevel = getInt("writeLogLevel", 5);
    }

    public final boolean getPrintLog() {
        return this.printLog;
    }

    public final int getWriteLogLevel() {
        return this.writeLogLevel;
    }
}
