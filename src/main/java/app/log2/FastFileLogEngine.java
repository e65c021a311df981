/*
 * print passes entries to the inherited append, and printLine is the override that formats them
 * and writes them into the LogBuffer. The buffer exists only after open, so setLogPath and
 * setLogName must come first. Lines printed before open are dropped, and flush does nothing.
 */
package app.log2;

import android.content.Context;

import com.hikvision.frame.log.log4a.LogBuffer;
import com.hikvision.frame.log.log4a.appender.BaseLogAppender;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File LogPrinter on the log4a LogBuffer: one line per entry, "time level/tag: message". log4a
 * keeps lines in "<logPath>/<logName>.logCache" and moves them to "<logPath>/<logName>.log" when
 * BUFFER_SIZE bytes are held and on flush.
 */
public final class FastFileLogEngine extends BaseLogAppender implements LogPrinter {
    private static final int BUFFER_SIZE = 4096;
    private static final String LEVELS = "??VDIWEA";

    private final Context context;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private String logPath;
    private String logName;
    private LogBuffer logBuffer;

    public FastFileLogEngine(Context context) {
        this.context = context;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public void open() {
        // Without a path the app's cache directory is used, giving for example
        // "<cacheDir>/<logName>.log".
        String dir = logPath != null ? logPath : context.getCacheDir().getAbsolutePath();
        new File(dir).mkdirs();
        String base = dir + File.separator + logName;
        // Later setter calls do not move this buffer; they take effect only when open runs again.
        logBuffer = new LogBuffer(base + ".logCache", BUFFER_SIZE, base + ".log", false);
    }

    @Override
    public void print(int level, String tag, Object msg) {
        // String.valueOf turns a null msg into "null".
        append(level, tag, String.valueOf(msg));
    }

    @Override
    protected synchronized void printLine(int level, String tag, String message) {
        if (logBuffer != null) {
            // Level 4 gives 'I' and 6 gives 'E'; 0, 1 and any value outside 0..7 give '?'.
            char letter = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
            logBuffer.write(timeFormat.format(new Date()) + " " + letter + "/" + tag + ": " + message + "\n");
        }
    }

    @Override
    public void flush() {
        if (logBuffer != null) {
            logBuffer.flush();
        }
    }
}
