/*
 * Converts dp to whole pixels by multiplying by display density and adding 0.5 before truncating:
 * 215 dp at density 1.5 gives 322.5 + 0.5 = 323 px.
 */
package display.interactive.appabout;

import android.content.Context;

/**
 * 密度转换
 *
 */
public class DensityUtil {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px (像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = getDensity(context);
        return (int) (dpValue * scale + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

}
