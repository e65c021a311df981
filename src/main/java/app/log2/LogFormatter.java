/*
 * Base formatter that returns messages unchanged and stores an int level, which is 0 when the
 * no-argument constructor is used.
 */
package app.log2;

public class LogFormatter {
    private int level;

    public final int getLevel() {
        return level;
    }

    public LogFormatter(int level) {
        super();
        this.level = level;
    }

    public String format(String tag, String msg) {
        return msg;
    }

    public LogFormatter() {
    }
}
