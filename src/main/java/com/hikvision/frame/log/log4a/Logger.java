/*
 * Static logging facade that forwards every level to one replaceable LogSink, which is Logcat by
 * default.
 */
package com.hikvision.frame.log.log4a;

import com.hikvision.frame.log.log4a.logger.LogSink;
import com.hikvision.frame.log.log4a.logger.LogcatLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class Logger {
    private static LogSink delegate = new LogcatLogger();

    public static void debug(String sTag, String sMsg) {
        // Levels 2 to 6 match the android.util.Log constants VERBOSE through ERROR.
        println(3, sTag, sMsg);
    }

    public static void error(String sTag, String sMsg) {
        println(6, sTag, sMsg);
    }

    public static void flush() {
        if (delegate != null) {
            delegate.flush();
        }
    }

    public static String stackTraceToString(Throwable th) {
        if (th == null) {
            return "";
        }
        // Walks the whole cause chain; if any link is an UnknownHostException the result is empty,
        // so failures caused by having no network produce no stack trace.
        for (Throwable tmp = th; tmp != null; tmp = tmp.getCause()) {
            if (tmp instanceof UnknownHostException) { // 处理无网络异常
                return "";
            }
        }

        // Otherwise renders the full trace, causes included, into a string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        th.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static void info(String sTag, String sMsg) {
        println(4, sTag, sMsg);
    }

    public static void println(int level, String sTag, String sMsg) {
        // A null delegate set through setDelegate silences all logging and flushing instead of
        // failing.
        if (delegate != null) {
            delegate.println(level, sTag, sMsg);
        }
    }

    public static void setDelegate(LogSink sink) {
        delegate = sink;
    }


    public static void verbose(String sTag, String sMsg) {
        println(2, sTag, sMsg);
    }

    public static void warn(String sTag, String sMsg) {
        println(5, sTag, sMsg);
    }
}
