package com.hikvision.basic.utils;

/**
 * Stack of the calling thread as text, one frame a line, without this class's own frames.
 */
public final class StackTraceUtils {

    private StackTraceUtils() {
    }

    public static String getStackTrace() {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String className = element.getClassName();
            if (!className.equals(Thread.class.getName()) && !className.equals(StackTraceUtils.class.getName())) {
                sb.append(element).append('\n');
            }
        }
        return sb.toString();
    }
}
