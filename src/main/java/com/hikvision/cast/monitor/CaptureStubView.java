/*
 * A view for a floating window that the user drags by touch. Its own touch listener feeds each
 * event to onTouchEvent. A press records the raw finger position and the window origin from the
 * layout params, and moves within the touch slop count as a click. Once past the slop, every
 * further move sets the params' x and y to the origin plus the press-minus-current offset and
 * hands them to FloatWindowManager.
 */
package com.hikvision.cast.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hikvision.cast.android.R;

public final class CaptureStubView extends LinearLayout {

    /**
     * Window origin taken at the press; each move adds the offset to these, not to the current
     * params, so the position always follows the gesture start.
     */
    private int startX;
    private int startY;
    private float downRawX;
    private float downRawY;
    private float moveRawX;
    private float moveRawY;
    private boolean dragging;
    private final View.OnTouchListener touchListener = new TouchForwarder(this);
    /**
     * Shared with FloatWindowManager and changed in place; null under the XML constructors, where
     * moves change nothing.
     */
    private WindowManager.LayoutParams layoutParams;

    public CaptureStubView(Context context, WindowManager.LayoutParams layoutParams) {
        super(context);
        this.layoutParams = layoutParams;
        initView();
    }

    public final WindowManager.LayoutParams getWindowParams() {
        return layoutParams;
    }

    /**
     * 是否为点击事件而非拖拽事件
     */
    private boolean isClickGesture() {
        // Both axes must stay within the slop: with a slop of 24 and offsets of 10 and 30, the
        // result is false.
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        int touchSlop = vc.getScaledTouchSlop();
        final float distanceX = Math.abs(downRawX - moveRawX);
        final float distanceY = Math.abs(downRawY - moveRawY);
        if (distanceX <= touchSlop && distanceY <= touchSlop) {
            return true;
        }
        return false;
    }

    private void moveWindow() {
        // Press minus current, and the cast truncates: a press at 200 and a current position of
        // 250 give -50, so x becomes startX - 50.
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
        if (layoutParams == null) {
            return;
        }

        if (layoutParams != null) {
            layoutParams.x = startX + distanceX;
        }

        if (layoutParams != null) {
            layoutParams.y = startY + distanceY;
        }
        FloatWindowManager.INSTANCE.updateFloatLayout(layoutParams);
    }

    /**
     * 初始化悬浮窗
     */
    public final void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM | Gravity.END);
        // Each call adds another copy of the layout, so it runs once, from the window constructor.
        LayoutInflater.from(getContext()).inflate(R.layout.float_view_capture_stub, this, true);
        setOnTouchListener(touchListener);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = layoutParams != null ? layoutParams.x : 0;

                startY = layoutParams != null ? layoutParams.y : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX = event.getRawX();
                moveRawY = event.getRawY();
                // Crossing the slop only sets dragging; the window first moves on the next move
                // event.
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

        return false;
    }

    public CaptureStubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureStubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
