package com.hikvision.frame.log.log4a.logger;

import android.util.Log;

/**
 * LogSink that prints to logcat; nothing is buffered.
 */
public class LogcatLogger implements LogSink {
    @Override
    public void println(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }

    @Override
    public void flush() {
    }
}
