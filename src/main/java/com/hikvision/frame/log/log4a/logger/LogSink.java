package com.hikvision.frame.log.log4a.logger;

/**
 * Output of the frame Logger.
 */
public interface LogSink {
    void println(int level, String tag, String msg);

    /**
     * Writes out anything the sink has buffered.
     */
    void flush();
}
