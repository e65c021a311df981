/*
 * Writes a byte array or an input stream to a file, first creating the file and its parent folders
 * through FileUtils, and can report progress as it goes. Writing bytes and writing by path both
 * end up in writeStream, which copies in 512 KiB chunks and closes both streams. A failure is
 * printed and returned as false, never thrown.
 */
package com.hikvision.basic.utils;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIOUtils {
    /**
     * 524288 bytes is 512 KiB, used both as the size of the BufferedOutputStream buffer and as the
     * size of each read.
     */
    private static int bufferSize = 524288;

    public interface ProgressCallback {
        void onProgress(double progress);
    }

    public static boolean writeBytes(File file, byte[] bytes, boolean append, ProgressCallback callback) {
        if (bytes == null) {
            return false;
        } else {
            ByteArrayInputStream ins = new ByteArrayInputStream(bytes);
            // Wrapping the array lets byte writes use writeStream's progress reporting; for a
            // ByteArrayInputStream, available() is the exact length.
            return writeStream(file, ins, append, callback);
        }
    }

    /**
     * A blank path gives a null File, which writeStream turns down through createOrExistsFile and
     * returns false.
     */
    public static boolean writeBytesToPath(String path, byte[] bytes, boolean append) {
        return writeBytes(FileUtils.getFileByPath(path), bytes, append, null);
    }

    /**
     * Returns false and logs when ins is null, or when the file can't be created or is a
     * directory; append false truncates an existing file.
     */
    public static boolean writeStream(File file, InputStream ins, boolean append, ProgressCallback callback) {
        if (ins != null && FileUtils.createOrExistsFile(file)) {
            OutputStream os = null;
            try {
                os = new BufferedOutputStream(new FileOutputStream(file, append), bufferSize);
                int len;
                byte[] buffer;
                if (callback == null) {
                    buffer = new byte[bufferSize];

                    while ((len = ins.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } else {
                    // The total is read once before copying; with a 1,048,576-byte array, two
                    // reads of 524288 report 0.0, then 0.5, then 1.0.
                    double totalSize = (double) ins.available();
                    int curSize = 0;
                    callback.onProgress(0.0D);
                    buffer = new byte[bufferSize];

                    while ((len = ins.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        curSize += len;
                        callback.onProgress((double) curSize / totalSize);
                    }
                }

                boolean success = true;
                return success;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The input stream is closed here on success and on an IOException alike, so the
                // caller must not reuse it.
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (os != null) {
                    try {
                        // Closing the buffered stream flushes the last bytes still held in its
                        // buffer to the file.
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // This is reached only after an IOException during the copy.
            return false;
        } else {
            Log.e("FileIOUtils", "create file <" + file + "> failed.");
            return false;
        }
    }

    public static boolean writeStreamToPath(String path, InputStream ins) {
        return writeStream(FileUtils.getFileByPath(path), ins, false, null);
    }
}
