/*
 * Drawable base whose subclasses draw with the shared anti-aliased paint. setAlpha and
 * setColorFilter change that paint and request a redraw, and opacity is always reported as
 * TRANSLUCENT.
 */
package app.ui.loading;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 持有画笔的Drawable基类：透明度与颜色过滤作用于画笔
 */
public abstract class BasePaintDrawable extends Drawable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
