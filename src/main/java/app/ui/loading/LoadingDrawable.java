/*
 * Draws a spinner of twelve rounded spokes around the center of the bounds, 30 degrees apart and
 * growing more opaque, and steps the whole ring by 30 degrees as an endless animator advances.
 * start registers this drawable as the animator's update listener. Each update snaps the animated
 * value to a rotation and requests a redraw, and draw turns the canvas by that rotation before
 * painting the spokes. stop removes the listeners, so a later start adds this drawable exactly
 * once again.
 */
package app.ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class LoadingDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected ValueAnimator animator;

    protected Path path;

    protected int lastWidth = 0;
    protected int lastHeight = 0;
    protected int rotation = 0;

    public LoadingDrawable() {
        this.path = new Path();

        // Runs linearly from 30 to 3600 over 10 seconds and restarts forever: 120 steps of 30
        // degrees, or ten full turns.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(1);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        float width2 = width;
        // Spoke thickness scales with width; for example width 220 gives radius 10, an outer cap
        // centered at x 210, a bar back to x 170 and an inner cap centered there.
        float size = Math.max(1.0f, width2 / 22.0f);
        if (this.lastWidth != width || this.lastHeight != height) {
            this.path.reset();
            Path path2 = this.path;
            float width3 = width2 - size;
            float f = height / 2.0f;
            path2.addCircle(width3, f, size, Path.Direction.CW);
            this.path.addRect(width2 - (5.0f * size), f - size, width3, f + size, Path.Direction.CW);
            this.path.addCircle(width2 - (5.0f * size), f, size, Path.Direction.CW);
            this.lastWidth = width;
            this.lastHeight = height;
        }
        canvas.save();
        float f2 = width2 / 2.0f;
        float f3 = height / 2.0f;
        canvas.rotate((float) rotation, f2, f3);
        for (int i = 0; i < 12; i++) {
            // Alpha starts at 85 and rises by 17 for each spoke.
            paint.setAlpha((i + 5) * 17);
            canvas.rotate(30.0f, f2, f3);
            canvas.drawPath(this.path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division snaps the value to a multiple of 30, so 95 becomes 90 and the spinner
        // ticks rather than turning smoothly.
        this.rotation = 30 * (((Integer) valueAnimator.getAnimatedValue()).intValue() / 30);
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!this.animator.isRunning()) {
            this.animator.addUpdateListener(this);
            this.animator.start();
        }
    }

    @Override
    public void stop() {
        if (this.animator.isRunning()) {
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }
    }
}
