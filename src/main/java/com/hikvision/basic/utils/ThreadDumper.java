/*
 * Builds a text dump of every thread reachable from the root thread group, one description per
 * thread followed by its stack frames. dumpAllThreads gets the threads from getRootThreads and
 * joins describeThread's output for each. It adds an extra newline after each description, so a
 * blank line separates threads.
 */
package com.hikvision.basic.utils;

public class ThreadDumper {

    public static String dumpAllThreads() {
        StringBuilder sb = new StringBuilder();
        Thread[] rootThreads = getRootThreads();
        for (Thread thread : rootThreads) {
            sb.append(describeThread(thread)).append("\n");
        }
        return sb.toString();
    }

    private static Thread[] getRootThreads() {
        // 获取根线程组
        ThreadGroup currentGroup = Thread.currentThread()
                .getThreadGroup();
        // Climbs parent groups until null, leaving currentGroup at the root so the enumeration
        // covers the whole tree.
        ThreadGroup nextGroup = currentGroup;
        while (nextGroup != null) {
            currentGroup = nextGroup;
            nextGroup = currentGroup.getParent();
        }
        // 存放当前线程组的线程
        Thread[] threadList = new Thread[currentGroup.activeCount() * 2];
        // 递归枚举线程树的所有相关线程，包括子线程组的线程
        // 若noRecurse设为true，则不递归枚举相关子线程组的线程
        int numThreads = currentGroup.enumerate(threadList);
        // activeCount is only an estimate and enumerate drops threads that do not fit, which is
        // why the array is twice the count. enumerate returns how many slots it filled, and
        // copying that many trims the unused tail, e.g. 5 threads in a 10-slot array give a
        // 5-element result.
        Thread[] nThreads = new Thread[numThreads];
        System.arraycopy(threadList, 0, nThreads, 0, numThreads);
        System.out.println("Thread list size == " + numThreads);
        return nThreads;
    }

    /**
     * The header line holds name, id, state, priority and group. Each frame follows on its own
     * line as class$method$file$line, e.g. Foo$run$Foo.java$42. The stack is a snapshot and may be
     * empty for a thread that has already ended.
     */
    public static String describeThread(Thread thread) {
        StringBuilder sb = new StringBuilder();
        sb.append("name:").append(thread.getName()).append("; id:")
                .append(thread.getId()).append("; state:").append(thread.getState())
                .append("; priority:").append(thread.getPriority()).append("; threadGroup:").append(thread.getThreadGroup()).append("\n");
        StackTraceElement[] stackTrace = thread.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            sb.append(stackTraceElement.getClassName()).append("$").append(stackTraceElement.getMethodName()).append("$").append(stackTraceElement.getFileName()).append("$").append(stackTraceElement.getLineNumber()).append("\n");
        }
        return sb.toString();
    }

}
