/*
 * Converts between dp and px with the density from a Context's display metrics, and reads the
 * screen's pixel size through an Activity's window manager. Both conversions return -1 for a null
 * context.
 */
package ui.display;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static float getDensity(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.density;
    }

    /**
     * dp->px
     * @param context
     * @param dpValue
     * @return
     */
    public static float dpToPx(Context context, float dpValue) {
        float pxValue;
        if (null != context) {
            // With a density of 2.0, 16 dp gives 32.0 px.
            pxValue = dpValue * getDensity(context);
        } else {
            pxValue = -1.0f;
        }
        return pxValue;
    }

    /**
     * dp转化为px整数
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPxInt(Context context,float dpValue){
        // Adds 0.5, then truncates, which rounds halves up for positive results: 15.5 px becomes
        // 16. A null context gives -1 + 0.5 = -0.5, which truncates to 0.
        return (int) (dpToPx(context,dpValue)+0.5f);
    }

    /**
     * get screen displayMetrics
     * @param context
     * @return
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {

        Activity activity;


        // Unwraps only one wrapper level. If the base context is not an Activity, or the context
        // is neither kind, the cast throws.
        if( !(context instanceof Activity) &&  context instanceof ContextWrapper )
        {
            activity = (Activity) ((ContextWrapper) context).getBaseContext();
        } else {
            activity = (Activity) context;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * screen width and height in pixels
     * @param context
     * @return
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        // Width is at index 0 and height at index 1.
        return new int[] {w, h};
    }

    /**
     * px->dp
     * @param context
     * @param pxValue
     * @return
     */
    public static float pxToDp(Context context, float pxValue) {
        float dpValue;
        if (null != context) {
            // At a density of 3.0, 48 px gives 16 dp.
            dpValue = pxValue / getDensity(context);
        } else {
            dpValue = -1.0f;
        }
        return dpValue;
    }
}
