/*
 * Gives text views automatically shrinking text. Each of the three widget subclasses calls
 * setUpAutoSize once its superclass constructor has applied the XML attributes, which turns on
 * uniform auto-sizing between 4dp and the view's own text size. The Factory2 part creates no views
 * itself, so these subclasses take effect only where a layout names them or code builds them.
 */
package com.hikvision.frame.autosize;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import ui.display.DisplayUtil;

public class AutoScaleLayoutFactory implements LayoutInflater.Factory2 {
    public static class AutoScaleTextView extends AppCompatTextView {
        public AutoScaleTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Runs after super so getTextSize already reflects the textSize attribute, which
            // becomes the auto-size maximum.
            applyAutoScale();
        }

        public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            applyAutoScale();
        }

        public void applyAutoScale() {
            AutoScaleLayoutFactory.setUpAutoSize(this);
        }
    }

    public static class AutoScaleButton extends AppCompatButton {
        public AutoScaleButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            applyAutoScale();
        }

        public AutoScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            applyAutoScale();
        }

        public void applyAutoScale() {
            AutoScaleLayoutFactory.setUpAutoSize(this);
        }
    }

    public static class AutoScaleEditText extends AppCompatEditText {
        public AutoScaleEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
            applyAutoScale();
        }

        public AutoScaleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            applyAutoScale();
        }

        public void applyAutoScale() {
            AutoScaleLayoutFactory.setUpAutoSize(this);
        }
    }

    // Leaves inflation to the default factory.
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The three-argument form defers to the four-argument one with no parent, so it also
        // returns null.
        return onCreateView(null, name, context, attrs);
    }

    private static void setUpAutoSize(TextView textView) {
        // 1 is TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM, set with default limits that the
        // explicit configuration below then replaces.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, 1);
        // Text may shrink from its current size down to 4dp in 1dp steps but never grow. The
        // maximum is the pixel size passed through DisplayUtil.pxToDp and truncated, so 16.7
        // becomes 16, and it must exceed 4 or TextView rejects the configuration with
        // IllegalArgumentException.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView,
                4,
                (int) DisplayUtil.pxToDp(textView.getContext(), textView.getTextSize()),
                1,
                TypedValue.COMPLEX_UNIT_DIP);
    }
}
