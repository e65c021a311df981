/*
 * Wraps a click listener so the view ignores taps for 800 ms after each click.
 */
package app.thread;

import android.view.View;

public final class ViewUtils {
    /**
     * 设置点击监听器 禁用抖动（单击）
     *
     * @param $this$setOnSingleClickListener 视图
     * @param listener                       点击监听器(回调)
     */
    public static final void setOnSingleClickListener(final View $this$setOnSingleClickListener, final View.OnClickListener listener) {
        $this$setOnSingleClickListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are turned off before the callback. If listener.onClick throws, the
                // re-enable post is never made and the view stays unclickable.
                $this$setOnSingleClickListener.setClickable(false);
                listener.onClick(v);
                // Posting on the view runs the re-enable on the UI thread 800 ms later.
                $this$setOnSingleClickListener.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        $this$setOnSingleClickListener.setClickable(true);
                    }
                }, 800);
            }
        });
    }
}
