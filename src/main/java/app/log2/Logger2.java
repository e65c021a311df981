/*
 * Singleton that writes messages to Android's Log, splitting long text into chunks of at most 4000
 * characters and routing each chunk by priority.
 */
package app.log2;

import android.util.Log;

public final class Logger2 {
  private static final int MAX_LOG_LENGTH = 4000;

  public static final Logger2 INSTANCE = new Logger2();

  private Logger2() {
  }

  /**
   * Priorities other than the six listed print nothing; only ERROR passes the throwable on.
   */
  private final void printChunk(int priority, String tag, String msg, Throwable ex) {
    switch (priority) {
      case Log.VERBOSE:
        Log.v(tag, msg);
        break;
      case Log.ERROR:
        Log.e(tag, msg, ex);
        break;
      case Log.DEBUG:
        Log.d(tag, msg);
        break;
      case Log.INFO:
        Log.i(tag, msg);
        break;
      case Log.WARN:
        Log.w(tag, msg);
        break;
      case Log.ASSERT:
        Log.wtf(tag, msg);
        break;
    }
  }

  public final void log(int priority, String tag, String msg, Throwable ex) {
    // msg must be non-null, since its length is read here.
    int msgLen = msg.length();
    int count = msgLen / MAX_LOG_LENGTH;

    // For example 9000 characters: count is 2, so 0 to 3999 and 4000 to 7999 print in the loop and
    // 8000 to 8999 afterwards.
    if (count > 0) {
      int start = 0;
      int i = 0;
      while (i < count) {
        String chunk = msg.substring(start, start + MAX_LOG_LENGTH);
        printChunk(priority, tag, chunk, ex);
        start += MAX_LOG_LENGTH;
        i++;
      }
      String chunk = msg.substring(start, msgLen);
      printChunk(priority, tag, chunk, ex);
    } else {
      printChunk(priority, tag, msg, ex);
    }
  }
}
