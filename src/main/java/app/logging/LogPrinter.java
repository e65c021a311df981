/*
 * While enabled is true, forwards each message at verbose priority (2) to the registered callback,
 * or to logcat under the tag in TAG when none is set.
 */
package app.logging;

import android.annotation.SuppressLint;
import android.util.Log;

import app.util.Optional;

@SuppressLint("MissingPermission")
public final class LogPrinter {
    private static final String TAG = "d";

    private static boolean enabled = true;

    private static LogCallback callback;

    public static void log(String msg) {
        if (enabled) {
            // Without a registered callback, messages go straight to logcat.
            ((LogCallback) Optional.of(callback).orElse((LogCallback) (priority, tag, msg1) -> {
                // The fallback ignores the tag argument and always writes under TAG.
                Log.println(priority, TAG, msg1);
            })).print(2, TAG, msg);
        }
    }
}
