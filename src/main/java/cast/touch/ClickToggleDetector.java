/*
 * Turns a hidden gesture on a view into an on/off switch: twenty taps, each released within 300 ms
 * of the previous one, flip the state, show a toast and notify the listener. Nothing happens until
 * setListener installs the touch listener, which keeps the tap count and last release time in the
 * fields below.
 */
package cast.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.ToastUtils;

public final class ClickToggleDetector {

    // 配置参数
    private final int requiredClicks = 20;                  // 需要点击的次数
    private final long clickIntervalMs = 300;              // 有效点击间隔时间(毫秒)

    // 状态变量
    private int clickCount = 0;                            // 当前点击计数
    private long lastClickTime = 0;                        // 上次点击时间
    private boolean enabled = false;                       // 当前开关状态
    private long touchDownTime = 0;                        // 按下时间
    private float downX = 0;                               // 按下坐标X
    private float downY = 0;                               // 按下坐标Y

    // 监听器和视图
    private ToggleListener listener;
    private final View view;

    public ClickToggleDetector(View v) {
        view = v;
    }

    /**
     * 开关状态改变回调接口
     */
    public interface ToggleListener {
        /**
         * 当点击触发开关状态变化时调用
         *
         * @param enabled 新的开关状态
         */
        void onToggle(boolean enabled);
    }

    /**
     * 配置开关触摸监听
     */
    @SuppressLint("ClickableViewAccessibility") // 禁用无障碍警告
    private void setupTouchListener() {
        // Installs a fresh listener each call, replacing any earlier one while still sharing this
        // object's counters.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录按下状态
                        view.setPressed(true);
                        touchDownTime = System.currentTimeMillis();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        view.setPressed(false);
                        long now = System.currentTimeMillis();

                        // Trace: the first release at 1000 ms compares with 0, so the count
                        // restarts at 1; releases at 1200, 1400 and so on raise it, and a gap over
                        // 300 ms restarts at 1.
                        if (now - lastClickTime <= clickIntervalMs) {
                            clickCount++;
                            recordClick(clickCount, v.getId(), now);
                            // 达到点击次数处理
                            if (clickCount == requiredClicks) {
                                // The toggle and toast happen even with no listener set.
                                enabled = !enabled;
                                ToastUtils.showText(enabled ? "调试区块开启" : "调试区块关闭");
                                if (listener != null) {
                                    listener.onToggle(enabled);
                                }

                                // Resets to 0 so another full run of 20 quick taps is needed for
                                // the next flip.
                                recordClick(0, v.getId(), now);
                            }
                        } else {
                            recordClick(1, v.getId(), now);
                        }
                        break;
                }
                // Consuming every event means the view's own onTouchEvent, and so any click
                // listener on it, never runs.
                return true; // 消费事件
            }
        });
    }

    /**
     * 记录点击计数与时间
     */
    private final void recordClick(int count, int viewId, long time) {
        clickCount = count;
        lastClickTime = time;
    }

    /**
     * 设置开关状态变化监听器
     *
     * @param l 回调实现
     */
    public final void setListener(ToggleListener l) {
        setupTouchListener();   // 在设置时才真正启用触摸
        listener = l;
    }
}
