/*
 * Gives out request codes from one counter shared by the whole process and safe across threads;
 * the first call returns 501, and each later call returns one more.
 */
package com.hikvision.basic.results;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCodeGenerator {
    private static final AtomicInteger requestCounter = new AtomicInteger(500);

    public static int nextRequestCode() {
        return requestCounter.incrementAndGet();
    }
}
