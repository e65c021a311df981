/*
 * Sends messages at five log levels through static methods. They go to a pluggable LogPrinter when
 * one is installed and to android.util.Log otherwise. The printer is a single static field set
 * through the singleton instance, so installing one redirects every static call in the process.
 * Each level method reads the field once and makes one call.
 */
package app.log;

import android.util.Log;

/**
 * 描述：日志管理器
 */
public final class Logger {

    /**
     * 描述：默认日志打印器
     */
    public interface LogPrinter {

        /**
         * 描述：打印 错误 日志
         */
        void error(String tag, String message);

        /**
         * 描述：打印 警告 日志
         */
        void warn(String tag, String message);

        /**
         * 描述：打印 信息 日志
         */
        void info(String tag, String message);

        /**
         * 描述：打印 详细 日志
         */
        void verbose(String tag, String message);

        /**
         * 描述：打印 调试 日志
         */
        void debug(String tag, String message);
    }

    /*--------------------------------- 逻辑区 ---------------------------------*/

    public static final Logger instance = new Logger();

    /**
     * Null until setPrinter is called; while it is null, every level goes to android.util.Log.
     */
    private static LogPrinter logPrinter;

    /**
     * The private constructor leaves instance as the only object, and it exists only to reach
     * setPrinter.
     */
    private Logger() {}

    /**
     * 描述：打印 错误 日志
     */
    public static final void error(String tag, String message) {
        // The field is read once into a local, so the null check and the call use the same printer
        // even if setPrinter runs between them.
        LogPrinter tempPrinter = logPrinter;
        if (tempPrinter != null) tempPrinter.error(tag, message);
        else Log.e(tag, message);
    }

    /**
     * 描述：打印 警告 日志
     */
    public static final void warn(String tag, String message) {
        LogPrinter tempPrinter = logPrinter;
        if (tempPrinter != null) tempPrinter.warn(tag, message);
        else Log.w(tag, message);
    }

    /**
     * 描述：打印 信息 日志
     */
    public static final void info(String tag, String message) {
        LogPrinter tempPrinter = logPrinter;
        if (tempPrinter != null) tempPrinter.info(tag, message);
        else Log.i(tag, message);
    }

    /**
     * 描述：打印 详细 日志
     */
    public static final void verbose(String tag, String message) {
        LogPrinter tempPrinter = logPrinter;
        if (tempPrinter != null) tempPrinter.verbose(tag, message);
        else Log.v(tag, message);
    }

    /**
     * 描述：打印 调试 日志
     */
    public static final void debug(String tag, String message) {
        LogPrinter tempPrinter = logPrinter;
        if (tempPrinter != null) tempPrinter.debug(tag, message);
        else Log.d(tag, message);
    }

    /**
     * 描述：设置调试 日志 打印器
     */
    public final void setPrinter(LogPrinter printer) {
        // An instance method that writes the static field, so Logger.instance.setPrinter affects
        // all static calls; passing null returns to android.util.Log.
        logPrinter = printer;
    }
}
