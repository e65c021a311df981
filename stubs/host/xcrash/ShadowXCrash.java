package xcrash;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for xCrash's native crash capture, which can't load on the JVM. init only records the
 * tombstone folder (the JVM and the test runner keep their own uncaught-exception handling, so no
 * handler that would end the process is installed); the crash tests write the tombstone xCrash
 * would write for such a crash instead of ending the process.
 */
@Implements(value = XCrash.class, isInAndroidSdk = false)
public class ShadowXCrash {
    private static String logDir;
    private static String appVersion = "";
    private static String processName = "";

    @Implementation
    protected static synchronized int init(Context ctx, XCrash.InitParameters params) {
        String dir = params == null ? null : ReflectionHelpers.getField(params, "logDir");
        String version = params == null ? null : ReflectionHelpers.getField(params, "appVersion");
        logDir = dir != null ? dir : ctx.getFilesDir() + "/tombstones";
        appVersion = version != null ? version : "";
        processName = ctx.getPackageName();
        return new File(logDir).isDirectory() || new File(logDir).mkdirs() ? 0 : -1;
    }

    @Implementation
    protected static String getLogDir() {
        return logDir;
    }

    @Implementation
    protected static void testJavaCrash(boolean runInNewThread) {
        // runInNewThread is ignored and nothing is thrown; xCrash's own testJavaCrash throws this
        // exception.
        tombstone("java", new RuntimeException("test java exception"));
    }

    @Implementation
    protected static void testNativeCrash(boolean runInNewThread) {
        tombstone("native", null);
    }

    private static void tombstone(String type, Throwable t) {
        if (logDir == null) return;
        long now = System.currentTimeMillis();
        File f = new File(logDir, String.format(Locale.US, "tombstone_%020d_%s__%s.%s.xcrash", now * 1000, appVersion, processName, type));
        try (PrintStream out = new PrintStream(new FileOutputStream(f), true, "UTF-8")) {
            out.println("Tombstone maker: 'xCrash stand-in'");
            out.println("Crash type: '" + type + "'");
            out.println("Crash time: '" + new Date(now) + "'");
            out.println("App version: '" + appVersion + "'");
            if (t != null) t.printStackTrace(out);
            else out.println("signal 11 (SIGSEGV), code 1 (SEGV_MAPERR), fault addr 0x0 (xc_test_crash)");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
