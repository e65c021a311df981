/*
 * Receives log entries by priority, tag and message, and flushes pending output.
 */
package com.hikvision.frame.log.log4a.appender;

public interface LogAppender {
    void append(int priority, String tag, String msg);

    void flush();
}
