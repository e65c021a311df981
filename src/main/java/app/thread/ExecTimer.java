/*
 * Logs how long work took on the current thread, at a level chosen by the duration, and adds a
 * short stack listing for the slowest cases.
 */
package app.thread;

import app.log.Logger;

public final class ExecTimer {

    public static final ExecTimer instance = new ExecTimer();

    private ExecTimer() {}

    /**
     * 打印线程执行时间
     */
    public final void logExecTime(long executionTime) {
        Thread tempThread = Thread.currentThread();
        String message = "执行耗时：" + executionTime + " -> " + tempThread.getName();
        // Example: 6000 logs an error with a stack trace, 3000 a warning, 1500 a verbose line, and
        // 800 nothing. Exactly 2000 is verbose because each test is strict.
        if (executionTime > 5000) { // 大于 5秒
            Logger.error(LOG_TAG, message + "\n" + formatStackTrace(5));
        } else if (executionTime > 2000) { // 大于 2秒
            Logger.warn(LOG_TAG, message);
        } else if (executionTime > 1000) { // 大于 1秒
            Logger.verbose(LOG_TAG, message);
        }
    }

    /**
     * 得到详细调用信息(文件名+行号)
     */
    public final String formatStackTrace(int depth) {
        StackTraceElement[] stackElements = new Throwable().getStackTrace();
        // Frames 0 to depthTemp are included, so depth 5 gives up to six lines. Frame 0 is this
        // method, because the Throwable is created here. An empty trace gives -1, so the loop does
        // not run and the result is an empty string.
        int depthTemp = Math.min(stackElements.length - 1, depth);
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i <= depthTemp; i++) {
            sBuffer.append(stackElements[i].getClassName())
                    .append("\t")
                    .append(stackElements[i].getFileName())
                    .append("\t")
                    .append(String.valueOf(stackElements[i].getLineNumber()))
                    .append("\t")
                    .append(stackElements[i].getMethodName())
                    .append("\n");
        }
        return sBuffer.toString();
    }

    private static final String LOG_TAG = "Cast.J.Thread";
}
