/*
 * Turns a burst of quick taps on one view into a single toggle. attach installs a touch listener
 * that counts releases arriving within 300 ms of the previous one and shows a hint toast on the
 * second to fourth tap. On the fifth it shows a message, calls the OnToggleListener with the flag
 * given to attach, and restarts the count. The touch callback and recordTap share the count,
 * last-tap time and toggled flag.
 */
package com.hikvision.cast.debug;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.ToastUtils;

public final class TapToggleHelper {

    private final View view;

    private final int maxTaps = 5;

    private final int minTaps = 2;

    /**
     * The largest gap in milliseconds between two releases that still continues a burst.
     */
    private final long tapTimeout = 300L;

    private int tapCount;

    private long lastTapTime;

    private long pressTime;

    private float downX;

    private float downY;

    /**
     * Set after the first toggle and never cleared, so hints stop while later bursts still toggle.
     */
    private boolean toggled;

    private OnToggleListener listener;

    @SuppressLint("ClickableViewAccessibility")
    private final void setupTouchListener(final boolean enabled) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                long nowMs;
                boolean handled;
                switch (event.getAction()) {
                    // Action 0 is ACTION_DOWN and only shows the pressed state.
                    case 0:
                        view.setPressed(true);
                        pressTime = System.currentTimeMillis();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    // Action 1 is ACTION_UP, so taps are counted on release.
                    case 1:
                        view.setPressed(false);
                        nowMs = System.currentTimeMillis();
                        // lastTapTime starts at 0, so the first release is always far past the
                        // timeout and starts the count at 1. For example, releases at t, t+200,
                        // t+400, t+600 and t+800 give counts 1 to 5 and fire on the fifth, while a
                        // 400 ms pause restarts the count at 1.
                        if (nowMs - lastTapTime <= tapTimeout) {
                            ++tapCount;
                            recordTap(tapCount, v.getId(), nowMs);
                            // Hints show for counts 2, 3 and 4 with maxTaps - tapCount taps left
                            // (3, 2, 1), and only before the first toggle.
                            if (minTaps <= tapCount && maxTaps > tapCount && !toggled) {
                                if (enabled) {
                                    ToastUtils.showHint("\u518d\u70b9\u51fb" + (maxTaps - tapCount) + "\u6b21\u8fdb\u5165\u8c03\u8bd5\u529f\u80fd");
                                } else {
                                    ToastUtils.showHint("\u518d\u70b9\u51fb" + (maxTaps - tapCount) + "\u6b21\u5173\u95ed\u8c03\u8bd5\u529f\u80fd");
                                }
                            }

                            // toggled does not gate this check, so every later burst of five
                            // toggles again with the same flag.
                            if (tapCount == maxTaps) {
                                if (enabled) {
                                    ToastUtils.showMessage("\u8c03\u8bd5\u529f\u80fd\u5f00\u542f");
                                } else {
                                    ToastUtils.showMessage("\u8c03\u8bd5\u529f\u80fd\u5173\u95ed");
                                }

                                if (listener != null) {
                                    listener.onToggle(enabled);
                                }

                                toggled = true;
                                // A count of 0 makes the next quick release count as 1.
                                recordTap(0, v.getId(), nowMs);
                            }
                        } else {
                            recordTap(1, v.getId(), nowMs);
                        }
                }

                // Returning true consumes every event, including the ones the switch ignores, so
                // the view's own click handling does not run.
                handled = true;
                return handled;
            }
        });
    }

    private final void recordTap(int count, int viewId, long timestamp) {
        tapCount = count;
        lastTapTime = timestamp;
    }

    /**
     * Each call replaces the touch listener and captures a new flag. The listener field is read
     * only on release, so setting it afterwards is enough.
     */
    public final void attach(boolean isSave, OnToggleListener l) {
        setupTouchListener(isSave);
        listener = l;
    }

    public TapToggleHelper(View view) {
        this.view = view;
    }

    public interface OnToggleListener {
        void onToggle(boolean enabled);
    }
}
