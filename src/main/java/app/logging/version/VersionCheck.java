/*
 * Reports whether the device runs Android 10 (API level 29) or newer.
 */
package app.logging.version;

import android.os.Build;

public class VersionCheck {

    public static boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
