package com.hikvision.frame.log.log4a.filter;

import com.hikvision.frame.log.log4a.LogData;

/**
 * Decides whether an appender writes a log entry.
 */
public interface LogFilter {
    /**
     * Return false to keep this appender from writing the entry.
     */
    boolean accept(LogData data);
}
