/*
 * Pooled log entry: obtain takes an instance from a singly linked free list under a lock or
 * allocates a new one, and recycle clears it and pushes it back.
 */
package com.hikvision.frame.log.log4a;

/**
 * One log entry handed to the appender filters; instances are pooled (obtain / recycle).
 */
public class LogData {
    private static final Object POOL_LOCK = new Object();
    private static LogData pool;
    private static int poolSize;
    /**
     * Caps the free list: an entry recycled while 50 are already pooled is left for garbage
     * collection.
     */
    private static final int MAX_POOL_SIZE = 50;

    private LogData next;

    public int logLevel;
    public String tag;
    public String msg;

    public static LogData obtain(int level, String tag, String msg) {
        LogData data = null;
        synchronized (POOL_LOCK) {
            if (pool != null) {
                data = pool;
                pool = data.next;
                data.next = null;
                poolSize--;
            }
        }
        if (data == null) {
            data = new LogData();
        }
        // Fields are filled outside the lock, since the taken instance is no longer reachable from
        // the pool.
        data.logLevel = level;
        data.tag = tag;
        data.msg = msg;
        return data;
    }

    public void recycle() {
        tag = null;
        msg = null;
        logLevel = 0;
        synchronized (POOL_LOCK) {
            if (poolSize < MAX_POOL_SIZE) {
                next = pool;
                pool = this;
                poolSize++;
            }
        }
    }
}
