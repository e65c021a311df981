/*
 * Draws and animates a two-state toggle: a rounded track with a circular knob that moves between a
 * left (off) stop and a right (on) stop. On/off, drag and touch flags are packed into the single
 * stateBits integer and changed through masked writes. onSizeChanged derives the track, knob
 * radius and stops from the view size. onTouchEvent turns taps into toggles and turns drags into
 * knob moves that snap to the nearer side on release. A ValueAnimator moves circleX, and onDraw
 * blends colors by the knob's position.
 */
package com.hikvision.frame.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.hikvision.cast.android.R;

public class SwitchButton extends View {

    private static final int IS_TOUCH_ON_INNER_CIRCLE = 1; //手指按下在滑块上

    /**
     * Mask value 6 covering bits 1 and 2; isDragging is true when, of these two, only bit 2 is
     * set.
     */
    private static final int IS_ON_MOVE = 1 << 1 | 1 << 2; //滑动事件状态 1<<1 移动状态已结束 1<<2 移动状态开始,不会同时存在

    /**
     * Mask value 24; the state writers set one of bit 3 or bit 4 through this mask, and isOpen
     * requires bit 4 alone.
     */
    private static final int SWITCH_STATE = 1 << 3 | 1 << 4; //开关开合状态 1<<3 开关闭合,1<<4 开关开启；

    private Paint paint;

    private RectF trackRect;

    private float cornerRadius; //圆角的半径

    private float circleRadius;

    private float circleX=0,circleY=0; //滑块(圆心点的坐标)

    private float leftX=0,rightX=0; //滑块移动最左点(开启位时记为rightX,关闭位时记为leftX)

    private int viewWidth;

    private int viewHeight;

    private ValueAnimator animator;

    private int stateBits;  // [ 4: is_open, 3: is_close, 2:is_start_move, 1:is_moved, 0:is_touch ]

    private int backgroundCloseColor; //关闭时背景颜色

    private int backgroundOpenColor;  //开启时背景颜色

    private int innerCircleCloseColor; //关闭时滑块颜色

    private int innerCircleOpenColor; //开启时滑块颜色

    private float circleRadioScale; //滑块圆大小和开关高度的比例，用户可以配置

    private ArgbEvaluator argbEvaluator;

    private long animationDuration;

    private SwitchListener listener;

    /**
     * Default width in dp; the default height is baseSize / 2.5, giving 50dp by 20dp.
     */
    private int baseSize=50;

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setClickable(true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Default content size used by onMeasure when a spec is not EXACTLY; onSizeChanged later
        // overwrites both values with the real size.
        viewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, baseSize, getResources()
                .getDisplayMetrics());
        viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, baseSize / 2.5f, getResources()
                .getDisplayMetrics());
        circleRadioScale=ta.getFloat(R.styleable.SwitchButton_circleRadioScale,0.9f);
        backgroundCloseColor=ta.getColor(R.styleable.SwitchButton_backgroundCloseColor, Color.GRAY);
        backgroundOpenColor=ta.getColor(R.styleable.SwitchButton_backgroundOpenColor, Color.WHITE);
        innerCircleCloseColor=ta.getColor(R.styleable.SwitchButton_innerCircleCloseColor, Color.WHITE);
        innerCircleOpenColor=ta.getColor(R.styleable.SwitchButton_innerCircleOpenColor, Color.GRAY);
        // Time in ms for a full-width move; animateCircle scales it by the distance travelled.
        animationDuration=ta.getInt(R.styleable.SwitchButton_animationDuration, 300);
        ta.recycle();
        argbEvaluator=new ArgbEvaluator();
        // Starts closed (bit 3) with bit 2 set, which isDragging reports as a drag in progress.
        stateBits = (1 << 3) | (1 << 2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        trackRect = new RectF();
        // Placeholder stops (leftX -1, rightX 0) hold until onSizeChanged computes the real ones;
        // they keep rightX - leftX at 1 for onDraw's division.
        leftX=rightX-1;
        circleX=circleY=leftX;
        animator=new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setInterpolator(new BounceInterpolator());
    }

    private void setStateBits(int newStateBits, int mask) {
        // Bits inside mask come from newStateBits and the rest are kept; for example, SWITCH_STATE
        // (24) with newStateBits 1<<4 clears bit 3 and sets bit 4.
        stateBits = (newStateBits & mask) | (stateBits & (~mask));
    }

    private boolean updateStateBits(int newStateBits, int mask) {
        int oldStateBits = stateBits;
        stateBits = (newStateBits & mask) | (oldStateBits & (~mask));
        // XOR leaves only the bits that changed, and since only bits 0 to 4 are used, any change
        // gives a positive value.
        return (oldStateBits ^ stateBits) > 0;//判断状态是否改变
    }

    private void animateCircle(float start, float dest, boolean notify){
        animator.setFloatValues(start, dest);
        // Duration is the distance divided by (viewWidth - paddingLeft - paddingRight/2), times
        // animationDuration. For example, width 100, no padding and a 60px move give 60/100*300 =
        // 180 ms; a zero-length move gives 0 ms.
        long time=(long) (Math.abs(dest - start) * 1 / (viewWidth - this.getPaddingLeft() - this.getPaddingRight() / 2) * animationDuration);
        animator.setDuration(time);
        animator.start();
        // The listener hears the new state as soon as the animation starts, not when it ends.
        if((notify) && (listener!=null)){
            listener.onChanged(isOpen());
        }
    }

    /**
     * 切换开关状态，并把滑块移到新状态的位置
     */
    private void toggle(int trigger) {
        float start = circleX;
        // The destination is chosen from the state before the flip: an open switch animates to
        // leftX, a closed one to rightX.
        float dest = isOpen() ? leftX : rightX;
        setStateBits(isOpen() ? 1 << 3 : 1 << 4, SWITCH_STATE);
        animateCircle(start, dest, true);
    }

    /**
     * 滑块是否处于滑动状态
     */
    public boolean isDragging(){
        return (stateBits & IS_ON_MOVE) == (1<<2);
    }

    /**
     * 判断手指是否按在滑块上
     */
    public boolean isTouchOnCircle(){
        return (stateBits & (IS_TOUCH_ON_INNER_CIRCLE)) == 1;
    }

    /**
     * 开关状态:开？
     */
    public boolean isOpen(){
        return (stateBits & SWITCH_STATE) == (1<<4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // f is the knob's 0-to-1 position between the stops and drives both color blends; leftX
        // 20, rightX 80 and circleX 50 give f 0.5, halfway between the close and open colors.
        float f= (circleX-leftX)/(rightX-leftX);
        int switchBgColor = (Integer)argbEvaluator.evaluate(f, backgroundCloseColor, backgroundOpenColor);
        int circleColor = (Integer)argbEvaluator.evaluate(f, innerCircleCloseColor, innerCircleOpenColor);
        paint.setColor(switchBgColor);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
        paint.setColor(circleColor);
        canvas.drawCircle(circleX, circleY, circleRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY specs are honoured; any other mode uses the default size plus padding, ignoring
        // an AT_MOST limit.
        setMeasuredDimension((widthSpecMode == MeasureSpec.EXACTLY) ? widthSpecSize : viewWidth + this.getPaddingLeft() + this.getPaddingRight(),
                (heightSpecMode == MeasureSpec.EXACTLY) ? heightSpecSize : viewHeight + this.getPaddingTop() + this.getPaddingBottom());
    }

    /**
     * Carries only stateBits; knob coordinates are not stored.
     */
    static class SaveState extends BaseSavedState{
        private int savedState;
        public SaveState(Parcelable superState){
            super(superState);
        }
        public SaveState(Parcel in) {
            super(in);
            savedState = in.readInt();
        }
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedState);
        }
        public static final Parcelable.Creator<SaveState> CREATOR =
                new Parcelable.Creator<SwitchButton.SaveState>() {
                    public SaveState createFromParcel(Parcel in) {
                        return new SaveState(in);
                    }
                    public SaveState[] newArray(int size) {
                        return new SaveState[size];
                    }
                };
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SaveState) {
            SaveState ss = (SaveState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            // Restores every flag, including the drag and touch bits, and leaves circleX
            // unchanged.
            stateBits=ss.savedState;
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SaveState ss = new SaveState(parcelable);
        ss.savedState=stateBits;
        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth=w;
        viewHeight=h;
        boolean notEnoughHeight=h<getPaddingTop()+getPaddingBottom()+(h- getPaddingTop()- getPaddingBottom())/2.0f*2.0f;
        cornerRadius=notEnoughHeight?(h-getPaddingTop()-getPaddingBottom())/2.0f:(h- getPaddingTop()- getPaddingBottom())/2.0f;
        float left = notEnoughHeight?(w-cornerRadius*5)/2 : getPaddingLeft();
        float right = notEnoughHeight?(w+cornerRadius*5)/2 : w-getPaddingRight();
        trackRect.set(left, ((float) h) / 2 -cornerRadius,  right, ((float) h) / 2 +cornerRadius);
        circleRadius=cornerRadius*circleRadioScale;
        // The stops are inset by cornerRadius so the knob centre sits over the round ends. For
        // example, w 100, h 40, no padding and scale 0.9 give cornerRadius 20, circleRadius 18,
        // leftX 20, rightX 80 and circleY 20.
        leftX=left+cornerRadius;
        rightX=right-cornerRadius;
        circleX=isOpen()?rightX:leftX;
        circleY= h >> 1;
        // Start and end are equal, so this runs a zero-length animation without notifying the
        // listener.
        animateCircle(circleX, isOpen() ? rightX : leftX, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX();
        float dy= event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press counts as on the knob when it lies within cornerRadius of the knob's centre,
            // which is larger than the drawn circleRadius when the scale is below 1.
            double R2= Math.pow(Math.abs(dx - circleX), 2) + Math.pow(Math.abs(event.getY() - circleY), 2);
            setStateBits(Math.sqrt(R2)<=cornerRadius?IS_TOUCH_ON_INNER_CIRCLE:0,IS_TOUCH_ON_INNER_CIRCLE);
            // Returning false declines the gesture when the view is disabled or not clickable,
            // when the press is outside the track, or while an animation runs; later events of
            // that gesture are then not delivered.
            return isEnabled() && isClickable() && trackRect.contains(dx, dy) && !animator.isRunning() && !animator.isStarted();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!isDragging()) {
                // The first move marks the drag as started; the knob follows the finger only if
                // the press was on it, clamped to [leftX, rightX].
                setStateBits(1 << 2, IS_ON_MOVE);
            }
            if (isDragging() && isTouchOnCircle()) {
                circleX=dx<=leftX?leftX:dx>=rightX?rightX:dx;
                invalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel ends the drag and returns the knob to the current state's stop without
            // notifying.
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                setStateBits(1<<1, IS_ON_MOVE);
                animateCircle(circleX, isOpen() ? rightX : leftX, false);
                return true;
            }
            // Only a drag that began on the knob sets the state by position; a drag elsewhere, or
            // a press with no drag, toggles like a tap.
            if (isDragging()){
                setStateBits(1<<1, IS_ON_MOVE);
                if(isTouchOnCircle()){
                    circleX=dx<=leftX?leftX:dx>=rightX?rightX:dx;
                    // The release snaps to the nearer side: with leftX 20 and rightX 80 the
                    // midpoint is 50, so a release at 55 opens and one at 50 closes.
                    boolean is_open=circleX>(rightX+leftX)/2.0f;
                    boolean hasChange=updateStateBits(is_open?1<<4:1<<3, SWITCH_STATE);//判断状态是否改变
                    animateToggle(is_open, hasChange);
                }else {
                    toggle(2);
                }
            } else {
                toggle(3);
            }
        }
        return true;
    }

    /**
     * 松手后把滑块移到目标位置；滑块已在两端时只通知状态变化
     * @param is_open 目标状态是否为开启
     * @param hasChange 状态是否改变
     */
    private void animateToggle(boolean is_open, boolean hasChange) {
        if(!(circleX==leftX || circleX==rightX)){//滑块不在两端
            animateCircle(circleX, is_open ? rightX : leftX ,hasChange);
        }else if((listener!=null) && hasChange){
            listener.onChanged(is_open);
        }
    }

    public interface SwitchListener{
        void onChanged(boolean isOpen);
    }

    public void setSwitchListener(SwitchListener listener){
        this.listener=listener;
    }

    public void setSwitchState(boolean is_open){
        // Only a real change animates and notifies; setting the current state again does nothing.
        if(updateStateBits(is_open?1<<4:1<<3,SWITCH_STATE)){
            animateCircle(circleX, isOpen() ? rightX : leftX, true);
        }
    }
}
