/*
 * Reads the running app's icon, label and version name. Icon and label come from the package
 * manager using the app's own ApplicationInfo. The icon is always returned as a Bitmap, so a
 * drawable that is not bitmap-backed is first drawn into a new bitmap.
 */
package display.interactive.appabout.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.hikvision.appupdate.util.VersionUtil;

/**
 * The app's icon, name and version name as shown by the about dialog.
 */
public class AppBranding {

    public static Bitmap getAppIcon(Context context) {
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        if (icon instanceof BitmapDrawable) {
            // A bitmap-backed icon returns its own bitmap without any drawing.
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Color or vector drawables can report an intrinsic size of -1 or 0. Taking the max with 1
        // keeps the bitmap at least 1x1, because createBitmap throws for sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
            Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the whole canvas makes the drawable scale to fill the new bitmap.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }

    public static CharSequence getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
    }

    public static String getVersionName(Context context) {
        // The version name comes from the update SDK's VersionUtil, not from the package manager.
        return VersionUtil.getAppVersionName(context);
    }
}
