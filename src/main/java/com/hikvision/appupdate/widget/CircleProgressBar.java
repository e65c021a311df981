/*
 * Draws a circular progress ring with the current value and a percent sign centred inside it. The
 * constructor reads size and colour attributes and prepares four paints. setProgress and the
 * colour setters only change state and request a redraw, and onDraw measures the text again on
 * every pass.
 */
package com.hikvision.appupdate.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.appupdate.R;

/**
 * 圆形进度条
 */
public class CircleProgressBar extends View {

    /**
     * 半径
     */
    private float radius;

    /**
     * 环的宽度
     */
    private float strokeWidth;

    /**
     * 绘制进度圆环的画笔
     */
    private Paint progressPaint;

    /**
     * 绘制文本的画笔
     */
    private Paint textPaint;

    /**
     * 绘制进度文本的偏移量DY
     */
    private float textOffset;

    /**
     * 百分号宽度
     */
    private float symbolWidth;

    /**
     * 进度文本宽度
     */
    private float textWidth;

    /**
     * 绘制百分号的画笔
     */
    private Paint percentPaint;

    /**
     * 绘制百分号的偏移量DY
     */
    private float percentOffset;

    /**
     * 进度值
     */
    private int progress;

    /**
     * 最大进度值
     */
    private int max = 100;

    /**
     * 标签间距
     */
    private int labelGap = 25;

    /**
     * 进度圆环颜色
     */
    private int ringColor;

    /**
     * 进度圆环背景颜色
     */
    private int ringBgColor;

    /**
     * 进度文本颜色
     */
    private int textColor;

    /**
     * 百分号颜色
     */
    private int percentColor;

    /**
     * 进度圆环背景画笔
     */
    private Paint ringBgPaint;

    /**
     * 构造方法
     * 
     * @param context 窗口上下文
     * @param attrs 属性
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义属性的值
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CircleProgressbar, 0, 0);
        // getDimension returns pixels, so the fallbacks 60 and 5 are pixel sizes used when the
        // layout sets no radius or stroke width.
        this.radius = typedArray.getDimension(R.styleable.CircleProgressbar_radius, 60);
        this.strokeWidth = typedArray.getDimension(R.styleable.CircleProgressbar_strokeWidth, 5);
        this.ringColor = typedArray.getColor(R.styleable.CircleProgressbar_ringColor, 0x2889FF);
        this.textColor = typedArray.getColor(R.styleable.CircleProgressbar_textColor, 0x2889FF);
        this.percentColor = typedArray.getColor(R.styleable.CircleProgressbar_textColor, 0x2889FF);
        this.ringBgColor = typedArray.getColor(R.styleable.CircleProgressbar_ringBgColor, 0x1A000000);

        if (null != typedArray) {
            typedArray.recycle();
        }

        // 初始化成员field
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(ringColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        
        ringBgPaint = new Paint();
        ringBgPaint.setAntiAlias(true);
        ringBgPaint.setDither(true);
        ringBgPaint.setColor(ringBgColor);
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeCap(Paint.Cap.ROUND);
        ringBgPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // Text sizes are fixed pixel values, 64 for the number and 32 for the percent sign, and
        // are not read from attributes.
        textPaint.setTextSize(64);

        Paint.FontMetrics textFontMetrics = textPaint.getFontMetrics();
        // Descent plus the size of the ascent is the full line height of the 64 px font. onDraw
        // lowers the baseline by a quarter of it to set the digits near the vertical centre.
        textOffset = (textFontMetrics.descent + Math.abs(textFontMetrics.ascent));

        percentPaint = new Paint();
        percentPaint.setAntiAlias(true);
        percentPaint.setStyle(Paint.Style.FILL);
        percentPaint.setColor(percentColor);
        percentPaint.setTextSize(32);

        Paint.FontMetrics percentFontMetrics = percentPaint.getFontMetrics();
        percentOffset = percentFontMetrics.descent + Math.abs(percentFontMetrics.ascent);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative progress skips drawing entirely, so even the background ring is left blank.
        if (progress < 0) {
            return;
        }

        // 设置绘制区域
        RectF rectF = new RectF(getHeight() / 2 - radius, getHeight() / 2 - radius, getHeight() / 2
                + radius, getHeight() / 2 + radius);
        // The square bounds are centred at (height/2, height/2), with height/2 found by integer
        // division. For a 150 px tall view and radius 60 they span 15 to 135 on both axes. The
        // full background ring is drawn first so the progress arc paints over it.
        canvas.drawArc(rectF, -90, 360, false,ringBgPaint);
        // The sweep starts at -90 degrees, the top, and runs clockwise in proportion to
        // progress/max. Progress 25 of max 100 gives 0.25 * 360 = 90 degrees. The float cast
        // avoids integer division, which would give 0 for any progress below max.
        canvas.drawArc(rectF, -90, ((float) progress / max) * 360, false, progressPaint);

        // 绘制进度文本
        StringBuilder maxStringBuilder = new StringBuilder();
        maxStringBuilder.append(max - 1);
        String progressStrValue = progress + "";
        textWidth = textPaint.measureText(progressStrValue, 0, progressStrValue.length());

        // 计算百分号的宽度
        String symbolText = "%";
        symbolWidth = percentPaint.measureText(symbolText, 0, symbolText.length());

        // The number is shifted left by half the percent sign's width. For a view 200 wide, a 40
        // px number and a 20 px sign, it starts at 100 - 20 - 10 = 70.
        canvas.drawText(progressStrValue,
                (getWidth() / 2) - (textWidth / 2f) - (symbolWidth / 2f),
                (getHeight() / 2) + (textOffset / 4f), textPaint);

        // The percent sign starts 1 px right of width/2 + textWidth/2, which is 121 with the
        // numbers above. It uses the smaller paint on the same baseline.
        canvas.drawText("%", (getWidth() / 2) + (textWidth / 2f) + 1f, (getHeight() / 2)
                + (textOffset / 4f), percentPaint);
    }

    /**
     * 设置进度值
     * 
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate may be called from a non-UI thread; it schedules onDraw on the UI thread.
        postInvalidate();
    }

    /**
     * 设置进度环颜色
     * 
     * @param value 颜色
     */
    public void setRingColor(int value) {
        progressPaint.setColor(value);
        postInvalidate();
    }

    /**
     * 设置文本颜色
     * 
     * @param value 颜色
     */
    public void setTextColor(int value) {
        textPaint.setColor(value);
        percentPaint.setColor(value);
        postInvalidate();
    }
}
