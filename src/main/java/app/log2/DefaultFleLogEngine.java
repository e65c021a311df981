/*
 * Each print opens "<logPath>/<logName>.log" in append mode, writes one "time L/tag: message" line
 * and closes the file, so the line is on disk once print returns. Until setLogPath is called,
 * entries are dropped.
 */
package app.log2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Plain file LogPrinter (no native buffer): appends each entry to "<logPath>/<logName>.log".
 */
public final class DefaultFleLogEngine implements LogPrinter {
    private static final String LEVELS = "??VDIWEA";

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private String logPath;
    private String logName;

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    /**
     * Creates the log directory; lines are written straight through, so nothing is held back.
     */
    public void flush() {
        if (logPath != null) {
            // The directory must exist before print, or FileWriter throws and the entry only ends
            // in a stack trace.
            new File(logPath).mkdirs();
        }
    }

    /**
     * Synchronized because SimpleDateFormat is not thread-safe and lines from different threads
     * must not interleave.
     */
    @Override
    public synchronized void print(int level, String tag, Object msg) {
        if (logPath == null) {
            return;
        }
        // Level 4 gives 'I' and 6 gives 'E'; 0, 1 and any value outside 0..7 give '?'.
        char letter = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
        try (FileWriter writer = new FileWriter(new File(logPath, logName + ".log"), true)) {
            writer.write(timeFormat.format(new Date()) + " " + letter + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
