package com.hikvision.cast.monitor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.cast.android.R;

/**
 * Draggable floating monitor view that moves its window like CaptureStubView; only the window
 * constructor sets its layout params.
 */
public final class MonitorFloatView extends LinearLayout {


    private int startX;

    private int startY;

    private float downRawX;

    private float downRawY;

    private float moveRawX;

    private float moveRawY;

    private boolean dragging;

    private WindowManager.LayoutParams layoutParams;


    private TextView infoView;

    public MonitorFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Window view made by FloatWindowManager: one line of monitor text on a dark background.
     */
    public MonitorFloatView(Context context, WindowManager.LayoutParams layoutParams) {
        super(context);
        this.layoutParams = layoutParams;
        setBackgroundColor(0x99000000);
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setText(R.string.monitor_float_title);
        addView(infoView);
    }

    public final void setInfo(CharSequence info) {
        if (infoView != null) {
            infoView.setText(info);
        }
    }

    /**
     * 是否为点击事件而非拖拽事件
     */
    private boolean isClickGesture() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        int touchSlop = vc.getScaledTouchSlop();
        final float distanceX = Math.abs(downRawX - moveRawX);
        final float distanceY = Math.abs(downRawY - moveRawY);
        // Both axes must stay inside the touch slop for the gesture to still count as a click.
        if (distanceX <= touchSlop && distanceY <= touchSlop) {
            return true;
        }
        return false;
    }

    private void moveWindow() {
        // The window's gravity is END|BOTTOM, so x and y count from the right and bottom edges and
        // down minus current follows the finger: with down at 200 and current at 250 the offset is
        // -50 and the window moves 50 to the right.
        int distanceX = (int) (downRawX - moveRawX);
        int distanceY = (int) (downRawY - moveRawY);
        updateWindowPosition(distanceX, distanceY);
    }

    /**
     * 更新悬浮窗的位置
     *
     * @param distanceX 距标记点的X搬移距离
     * @param distanceY 距标记点的Y搬移距离
     */
    private synchronized void updateWindowPosition(int distanceX, int distanceY) {
        // With no params the view cannot move, so every drag is ignored.
        if (layoutParams == null) {
            return;
        }

        if (layoutParams != null) {
            // Offsets are always applied to the origin saved at ACTION_DOWN, not to the window's
            // current position.
            layoutParams.x = startX + distanceX;
        }

        if (layoutParams != null) {
            layoutParams.y = startY + distanceY;
        }
        FloatWindowManager.INSTANCE.updateFloatLayout(layoutParams);
    }

    public final WindowManager.LayoutParams getWindowParams() {
        return layoutParams;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Resets drag state and saves the touch and window origins for this gesture.
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = layoutParams != null ? layoutParams.x : 0;

                startY = layoutParams != null ? layoutParams.y : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX = event.getRawX();
                moveRawY = event.getRawY();
                // Passing the slop only switches on dragging; the move itself begins with the
                // following event.
                if (!dragging) {
                    if (isClickGesture()) {
                        dragging = false;
                    } else {
                        dragging = true;
                    }
                } else {
                    moveWindow();
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            default:
                break;
        }

        // Never consumes the event, so the view does not get the rest of the gesture from this
        // return value.
        return false;
    }

    public MonitorFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
