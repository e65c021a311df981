package com.hikvision.frame.log.log4a.filter;

import android.util.Log;

import com.hikvision.frame.log.log4a.LogData;

/**
 * Accepts entries whose level is at least the set level (android.util.Log priorities).
 */
public class LogLevelFilter implements LogFilter {
    /**
     * VERBOSE is the lowest priority, so by default everything passes.
     */
    private int level = Log.VERBOSE;

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean accept(LogData data) {
        // With the level set to WARN, WARN, ERROR and ASSERT pass, while INFO and lower are
        // dropped.
        return data.logLevel >= level;
    }
}
