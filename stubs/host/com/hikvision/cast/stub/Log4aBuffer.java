package com.hikvision.cast.stub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for liblog4a, the native log buffer behind both LogBufferJni classes
 * (com.hikvision.cast.jni and com.hikvision.frame.log.log4a). As log4a does, lines are first
 * written to the buffer file (bufferPath, which keeps them if the app dies) and moved to the log
 * file (logPath, deflated when compress is set) when the buffer holds capacity bytes, on flush,
 * on a log path change and on release. Handles are the numbers initNative returns.
 */
public final class Log4aBuffer {
    private static final Map<Long, Log4aBuffer> buffers = new HashMap<>();
    private static long nextHandle = 1;
    /** The handle the native crash path would flush (setLogPtr). */
    public static long current;

    private final File buffer;
    private final int capacity;
    private final boolean compress;
    private File log;

    private Log4aBuffer(String bufferPath, int capacity, String logPath, boolean compress) {
        this.buffer = new File(bufferPath);
        this.capacity = capacity;
        this.log = new File(logPath);
        this.compress = compress;
    }

    public static synchronized long init(String bufferPath, int capacity, String logPath, boolean compress) {
        buffers.put(nextHandle, new Log4aBuffer(bufferPath, capacity, logPath, compress));
        return nextHandle++;
    }

    public static synchronized void write(long handle, String line) throws IOException {
        Log4aBuffer b = buffers.get(handle);
        if (b == null) return;
        append(b.buffer, line.getBytes("UTF-8"), false);
        if (b.buffer.length() >= b.capacity) b.flush();
    }

    public static synchronized void flush(long handle) throws IOException {
        Log4aBuffer b = buffers.get(handle);
        if (b != null) b.flush();
    }

    public static synchronized void changeLogPath(long handle, String logPath) throws IOException {
        Log4aBuffer b = buffers.get(handle);
        if (b == null) return;
        b.flush();
        b.log = new File(logPath);
    }

    public static synchronized void release(long handle) throws IOException {
        Log4aBuffer b = buffers.remove(handle);
        if (b != null) b.flush();
    }

    private void flush() throws IOException {
        if (!buffer.exists() || buffer.length() == 0) return;
        append(log, Files.readAllBytes(buffer.toPath()), compress);
        new FileOutputStream(buffer).close();
    }

    private static void append(File file, byte[] data, boolean deflate) throws IOException {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = deflate ? new DeflaterOutputStream(new FileOutputStream(file, true)) : new FileOutputStream(file, true)) {
            out.write(data);
        }
    }
}
