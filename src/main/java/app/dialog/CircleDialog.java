/*
 * Builds a custom alert dialog with an optional title, an optional message and up to two buttons,
 * and can close itself after a countdown shown in the message. The call order is: constructor,
 * then createDialog, which inflates the layout, finds the views, clears the flags and creates the
 * Dialog; then the setters, which fill views and raise the has flags; then show, which runs
 * updateLayout to choose visibility and backgrounds from those flags. Setters called before
 * createDialog reach null views. startCountdown drives tickCountdown through the handler.
 * tickCountdown reads messagePrefix from setMessage, and the finished flag is shared with the
 * button clicks, so a click stops any further ticks.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.context.DrawableRes;
import app.context.IdRes;
import com.hikvision.cast.android.R;


public class CircleDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout rootLayout;
    private TextView titleView;
    private TextView messageView;
    private Button posButton;
    private Button negButton;
    private ImageView dividerView;
    private ImageView gapLineView;
    private Display display;
    /**
     * These four flags are raised by the setters and cleared by reset; updateLayout reads only
     * them, not the view contents.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPosButton = false;
    private boolean hasNegButton = false;
    /**
     * Text that tickCountdown puts before the seconds count; setMessage makes it empty when given
     * null or an empty string.
     */
    private String messagePrefix;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * ticks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left. It starts at 10 and only tickCountdown lowers it; reset does not restore it.
     */
    private int countdown = 10;
    /**
     * Once true, tickCountdown returns at once; it is set by either button click and by the last
     * tick, and never cleared.
     */
    private boolean finished = false;
    /**
     * When false, the first tick shows the message with 10 and then dismisses at once, because the
     * else branch is taken.
     */
    private boolean countdownEnabled = false;
    /**
     * The same Runnable is posted again for each tick, so the countdown is one chain of delayed
     * posts.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            tickCountdown();
        }
    };

    /**
     * The default display is kept so that createDialog can size the dialog from the screen width.
     */
    public CircleDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.display = display;
    }

    /**
     * 设置dialog控件的显示
     */
    private void updateLayout() {
        // 设置dialog控件的显示
        if (!hasTitle && !hasMessage) {
            // With neither title nor message, the title view is still made visible, with empty
            // text.
            titleView.setText("");
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
            if (!hasTitle) {
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) messageView.getLayoutParams();
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) gapLineView.getLayoutParams();
                // The margins are only changed when both views have LinearLayout params; otherwise
                // the layout keeps its own spacing.
                if (params1 != null && params2 != null) {
                    // Example: message margins 20 top and 10 bottom, gap line top 30, give
                    // (20+10+30)/2 = 30. The message then gets top 30 and bottom 0, and the gap
                    // line gets top 30. Integer division drops any half.
                    int topMargin = (params1.topMargin + params1.bottomMargin + params2.topMargin) / 2;
                    params1.topMargin = topMargin;
                    params1.bottomMargin = 0;
                    params2.topMargin = topMargin;
                    messageView.setLayoutParams(params1);
                    gapLineView.setLayoutParams(params2);
                }
            }
        }

        // With no buttons set, the positive button is shown blank with the single-button
        // background and only closes the dialog.
        if (!hasPosButton && !hasNegButton) {
            posButton.setText("");
            posButton.setVisibility(View.VISIBLE);
            posButton
                    .setBackgroundResource(DrawableRes.alert_dialog_selector);
            posButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // With both buttons, positive takes the right-side background, negative takes the left,
        // and the divider between them is shown.
        if (hasPosButton && hasNegButton) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(DrawableRes.alert_dialog_right_selector);
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(DrawableRes.alert_dialog_left_selector);
            dividerView.setVisibility(View.VISIBLE);
        }

        if (hasPosButton && !hasNegButton) {
            posButton.setVisibility(View.VISIBLE);
            posButton
                    .setBackgroundResource(DrawableRes.alert_dialog_selector);
        }

        if (!hasPosButton && hasNegButton) {
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(DrawableRes.alert_dialog_selector);
        }
    }

    /**
     * 设置是否启用倒计时
     */
    private void setCountdownEnabled(boolean isCanceledOnTouchOutside) {
        // tickCountdown reads this flag on every tick, so a change after the countdown starts
        // applies from the next tick.
        this.countdownEnabled = isCanceledOnTouchOutside;
    }

    /**
     * 描述：延迟自动关闭
     */
    private void tickCountdown() {
        if (finished)
            return;
        // Example: prefix "Wait " and countdown 3 give "Wait 3秒". This overwrites whatever
        // setMessage put in the view.
        messageView.setText(messagePrefix + countdown + "秒");
        // Starting from 10, the ticks show 10, 9 and so on down to 0, one second apart. The tick
        // that shows 0 takes the else branch, so there are 11 ticks and about 10 seconds before
        // dismiss.
        if (countdown > 0 && countdownEnabled) {
            countdown--;
            handler.postDelayed(countdownTask, 1000);
        } else {
            finished = true;
            dismiss();
        }
    }

    /**
     * This must be called before any setter, setCancelable or show, because it creates the views
     * and the Dialog they use. The width is the display width times widthScale, cut to an int:
     * 1080 × 0.8 gives 864 px, and the height wraps the content.
     */
    @SuppressWarnings("deprecation")
    public CircleDialog createDialog(float widthScale) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_circle, null);

        // 获取自定义Dialog布局中的控件
        rootLayout = (LinearLayout) view.findViewById(IdRes.lLayout_bg);
        titleView = (TextView) view.findViewById(IdRes.txt_title);
        messageView = (TextView) view.findViewById(IdRes.txt_msg);
        negButton = (Button) view.findViewById(IdRes.btn_neg);
        posButton = (Button) view.findViewById(IdRes.btn_pos);
        dividerView = (ImageView) view.findViewById(IdRes.img_line);
        gapLineView = (ImageView) view.findViewById(IdRes.img_gapline);

        // Hides the views the setters may show and clears the flags, so only what is set after
        // this call appears.
        reset();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * widthScale), FrameLayout.LayoutParams.WRAP_CONTENT));
        // Returns this so that setters can be chained after it.
        return this;
    }

    /**
     * 取消对话框
     */
    public void dismiss() {
        // The null guard lets the countdown and the button handlers call this even when
        // createDialog has not run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 设置点击空白处返回
     */
    public CircleDialog setCancelable(boolean isCancelable) {
        // Uses the Dialog made in createDialog, so it must be called after that.
        dialog.setCancelable(isCancelable);
        return this;
    }

    /**
     * 设置是否启用倒计时自动关闭
     */
    public CircleDialog enableCountdown(boolean isCanceledOnTouchOutside) {
        setCountdownEnabled(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * 初始化控件状态
     */
    public CircleDialog reset() {
        // Before createDialog, rootLayout is null, so only the flags are cleared. Only these five
        // views are hidden; the gap line and any margins changed by updateLayout keep their state.
        if (rootLayout != null) {
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            negButton.setVisibility(View.GONE);
            posButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        hasTitle = false;
        hasMessage = false;
        hasPosButton = false;
        hasNegButton = false;
        return this;
    }

    /**
     * 设置内容
     */
    public CircleDialog setMessage(String msg) {
        // The view gets msg as given, while the countdown prefix turns null into an empty string.
        hasMessage = true;
        if (TextUtils.isEmpty(msg)) {
            this.messagePrefix = "";
        } else {
            this.messagePrefix = msg;
        }
        messageView.setText(msg);
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param text     按钮文字
     * @param listener 按钮点击监听器
     */
    public CircleDialog setNegativeButton(String text, int textColor, final View.OnClickListener listener) {
        hasNegButton = true;
        if ("".equals(text)) {
            negButton.setText("");
        } else {
            negButton.setText(text);
        }
        // -1 selects the default colour. textColor is a colour resource id, not an ARGB value,
        // since ContextCompat.getColor resolves it.
        if (textColor == -1)
            textColor = R.color.action_sheet_blue;
        negButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, textColor));
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first; then finished stops the countdown and the
                // dialog is closed.
                if (listener != null)
                    listener.onClick(v);
                finished = true;
                dismiss();
            }
        });
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param text     按钮文字
     * @param listener 按钮点击监听器
     */
    public CircleDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // Uses the default colour through the -1 value.
        CircleDialog circleDialog = setNegativeButton(text, -1, listener);
        return circleDialog;
    }

    /**
     * 设置按钮
     *
     * @param text       按钮文本
     * @param textColor  文本颜色
     * @param listener   点击事件
     */
    public CircleDialog setPositiveButton(String text, int textColor, final View.OnClickListener listener) {
        hasPosButton = true;
        if ("".equals(text)) {
            posButton.setText("");
        } else {
            posButton.setText(text);
        }
        // Same -1 default-colour rule as the negative button.
        if (textColor == -1)
            textColor = R.color.action_sheet_blue;
        posButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, textColor));
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
                // A click also ends any running countdown before the dismiss.
                finished = true;
                dismiss();
            }
        });
        return this;
    }

    /**
     * 设置按钮
     *
     * @param text     按钮文本
     * @param listener 点击事件
     */
    public CircleDialog setPositiveButton(String text, final View.OnClickListener listener) {
        CircleDialog circleDialog = setPositiveButton(text, -1, listener);
        return circleDialog;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public CircleDialog setTitle(String title) {
        hasTitle = true;
        // A null or empty title falls back to a fixed default text, and the title still counts as
        // set.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // 以下设置dialog控件的显示
        updateLayout();
        // updateLayout has to run before this, because nothing else turns the has flags into
        // visible views.
        dialog.show();
    }

    public void startCountdown() {
        // Posts the first tick with no delay. This is independent of show, so the message starts
        // changing even if the dialog is not yet visible.
        handler.post(countdownTask);
    }

}
