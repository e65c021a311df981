/*
 * Writes the current logcat buffer to a file by running the logcat command with -d and -f, and
 * reports success as a boolean. The singleton holds no state; each call starts, drains and
 * destroys its own process.
 */
package com.hikvision.cast.debug;

import com.hikvision.basic.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public final class LogcatDumper {

    public static final LogcatDumper INSTANCE = new LogcatDumper();

    private LogcatDumper() { }

    /**
     * Returns true only when the process starts and its standard output is read to the end. Any
     * exception during start or reading is printed and gives false, while errors from closing the
     * reader are printed without changing the result.
     */
    public final boolean dumpLogcat(String output) {
        // 如果不加-d参数，会导致logcat进程一直不停的往文件里写数据
        String[] commands = new String[]{"logcat", "-df", output};
        Process process = null;

        FileUtils.createFile(new File(output));
        ProcessBuilder processBuilder = new ProcessBuilder(Arrays.copyOf(commands, commands.length));
        StringBuilder log = new StringBuilder();
        BufferedReader bufferedReader = null;

        boolean result;
        try {
            process = processBuilder.start();
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            bufferedReader = new BufferedReader(isr);
            String line;

            while(true) {
                // readLine gives null once logcat closes its output when it exits after the dump,
                // so the loop also waits for the dump to finish before destroy runs.
                if ((line = bufferedReader.readLine()) == null) {
                    break;
                }
                log.append(line);
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
            result = false;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
            return result;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }
            }

            if (process != null) {
                // Runs on every path once the process has started, including after a read error.
                process.destroy();
            }
        }

        result = true;
        return result;
    }
}
