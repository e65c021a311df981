/*
 * Mutable holder of logging settings: an on/off flag, a formatter, a console printer and a file
 * printer, an int limit, and tag, prefix and suffix strings, read back through getters.
 */
package app.log2;

public final class LogConfig {
    /**
     * Defaults to false, so isEnabled reports false until setEnabled(true) is called.
     */
    private boolean enabled;
    private LogFormatter formatter;
    private LogPrinter printer;
    private LogPrinter filePrinter;
    private int limit;
    private String tagName;
    private String prefix;
    private String suffix;

    public LogConfig() {
        super();
        // The default limit is the largest int; every other field keeps its Java default of null
        // or false.
        this.limit = Integer.MAX_VALUE;
    }

    public final LogFormatter getFormatter() {
        return this.formatter;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final LogPrinter getFilePrinter() {
        return this.filePrinter;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final LogPrinter getPrinter() {
        return this.printer;
    }

    public final String getTagName() {
        return this.tagName;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public final void setFilePrinter (LogPrinter value) {
        this.filePrinter = value;
    }

    public final void setLimit (int value) {
        this.limit = value;
    }

    public final void setTagName (String value) {
        this.tagName = value;
    }

    public final void setPrefix (String value) {
        this.prefix = value;
    }

    public final void setSuffix (String value) {
        this.suffix = value;
    }
}
