/*
 * Multiplies dp by the display density, e.g. 10 dp at 2.0 gives 20 px; a null context returns dp.
 */
package com.hikvision.basic.utils;

import android.content.Context;

public final class DensityUtils {

    public static final float dpToPx(Context context, float dp) {
        return (context == null) ? dp : (float) (dp * context.getResources().getDisplayMetrics().density);
    }

}
