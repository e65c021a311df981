/*
 * Receives one log line from LogPrinter as priority, tag and message.
 */
package app.logging;

public interface LogCallback {

    void print(int priority, String tag, String msg);
}
