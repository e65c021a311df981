/*
 * Converts density-independent pixel values to whole screen pixels, using the display density from
 * the given context's resources.
 */
package app.legal;

import android.content.Context;

public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, density 1.5 and 270 dp give 405.0 + 0.5, which truncates to 405. Density 2.625
        // and 220 dp give 577.5 + 0.5 = 578.
        return (int)(getDensity(context) * dp + 0.5F);
    }

    /**
     * This is the factor dpToPx multiplies by. It is read from the context passed in, so it
     * follows that context's resources.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
