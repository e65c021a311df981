/*
 * Title bar built in code as a FrameLayout holding three TextViews: a left back arrow, a centred
 * title and a right text button. The title and button text come from android:text and android:hint
 * in XML. Clicks on the side views go to one listener with an action code and the view's text.
 */
package com.hikvision.frame.title.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左侧返回、居中标题、右侧文字按钮；点击通过OnTitleBarListener回调
 */
public class CommonTitleBar extends FrameLayout {

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftTextView = addText(Gravity.START | Gravity.CENTER_VERTICAL, "<", ACTION_LEFT_BUTTON);
        // The centre view gets action 0, which addText treats as not clickable.
        centerTextView = addText(Gravity.CENTER, "", 0);
        rightTextView = addText(Gravity.END | Gravity.CENTER_VERTICAL, "", ACTION_RIGHT_TEXT);
        if (attrs != null) {
            centerTextView.setText(attribute(attrs, "text"));
            rightTextView.setText(attribute(attrs, "hint"));
        }
    }

    /**
     * android:text is the centre title, android:hint the right button's text
     */
    private CharSequence attribute(AttributeSet attrs, String name) {
        String ns = "http://schemas.android.com/apk/res/android";
        int id = attrs.getAttributeResourceValue(ns, name, 0);
        // A resource reference is resolved to its string; otherwise the literal value is used, and
        // an absent attribute gives null, which shows no text.
        return id != 0 ? getContext().getString(id) : attrs.getAttributeValue(ns, name);
    }

    private TextView addText(int gravity, String text, final int action) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Sets 12 dp of padding on every side; at density 3.0 this is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        if (action != 0) {
            // The listener is read at click time, so it may be set or replaced after construction.
            // The extra is the text shown when clicked, such as "<" for the left button.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClicked(v, action, ((TextView) v).getText().toString());
                }
            });
        }
        return view;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
