/*
 * Shows a mandatory-update prompt. Pressing confirm disables, greys and relabels that button while
 * the dialog stays open; cancel reports to the listener and closes the dialog. The confirm setters
 * act on a view created in onCreate and only log when called earlier. isShowing answers false once
 * after the window detaches.
 */
package com.hikvision.appupdate.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.util.LogUtil;

/**
 * 强制升级对话框
 * 
 * <p>功能：显示"强制升级"对话框
 * <p>调用：需要通过公开字段{@link #listener}为对话框点击事件设置监听器
 */
public final class ForceUpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * 窗口上下文
     */
    public Context context;

    /**
     * 对话框消息标题
     */
    private String message;

    /**
     * 控制不再显示
     */
    private boolean dismissed = false;

    /**
     * 升级对话框提示信息
     */
    private TextView titleView;

    /**
     * 取消按钮
     */
    private TextView cancelButton;

    /**
     * 确定按钮
     */
    public TextView confirmButton;

    /**
     * 强制升级对话框监听器
     */
    public ForceUpdateListener listener;

    /**
     * 构造方法
     * 
     * @param context 窗口上下文
     * @param message 对话框消息标题
     */
    public ForceUpdateDialog(Context context, String message) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.message = message;
    }

    /**
     * 设置确认按钮文本
     * 
     * @param value 文本内容
     */
    public void setConfirmText(String value) {
        // Before onCreate, confirmButton is null, so this and the other confirm setters log an
        // error and do nothing.
        if (confirmButton != null) {
            confirmButton.setText(value);
        } else {
            LogUtil.e(LogUtil.tag(), "mButtonConfirm is null!!!");
        }
    }

    /**
     * 设置确认按钮文本颜色
     * 
     * @param value 文本颜色
     */
    public void setConfirmTextColor(int value) {
        if (confirmButton != null) {
            confirmButton.setTextColor(value);
        } else {
            LogUtil.e(LogUtil.tag(), "mButtonConfirm is null!!!");
        }
    }

    /**
     * 设置确认按钮是否可点击
     * 
     * @param value true可点击,false不可点击
     */
    public void setConfirmEnabled(boolean value) {
        if (confirmButton != null) {
            confirmButton.setEnabled(value);
        } else {
            LogUtil.e(LogUtil.tag(), "mButtonConfirm is null!!!");
        }
    }

    /**
     * 设置确认按钮是否可以点击事件
     * 
     * @param value true可点击,false不可点击
     */
    public void setConfirmClickable(boolean value) {
        if (confirmButton != null) {
            confirmButton.setClickable(value);
        } else {
            LogUtil.e(LogUtil.tag(), "mButtonConfirm is null!!!");
        }
    }

    @Override
    public boolean isShowing() {
        // One-shot flag set by onDetachedFromWindow: the first query after detaching returns false
        // and clears it, then Dialog's own state is used.
        if (dismissed) {
            dismissed = false;
            return false;
        } else {
            return super.isShowing();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (R.id.dialog_force_app_update_cancel_button == id) {
            // Cancel notifies the listener first and then dismisses; the confirm branch below does
            // not dismiss.
            if (null != listener) {
                listener.onCancel();
            }
            dismiss();
        } else if (R.id.dialog_force_app_update_confirm_button == id) {
            // Disabling and relabelling before onConfirm keeps a second tap from going through
            // while the dialog stays on screen. If context is null, the button stays active.
            if (confirmButton != null) {
                if (context != null) {
                    setConfirmClickable(false);
                    setConfirmEnabled(false);
                    setConfirmTextColor(context.getResources().getColor(R.color.black_alpha_12));
                    setConfirmText(context.getString(R.string.text_force_app_update_dialog_confirm_disenabled));
                } else {
                    LogUtil.e(LogUtil.tag(), "mContext is null!!!");
                }
            } else {
                LogUtil.e(LogUtil.tag(), "mButtonConfirm is null!!!");
            }

            // onConfirm runs even when the button could not be changed, and the dialog is left
            // open for the caller to close.
            if (null != listener) {
                listener.onConfirm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_alert_force_app_update);

        titleView = (TextView) findViewById(R.id.dialog_force_app_update_title);
        titleView.setText(message);

        cancelButton = (TextView) findViewById(R.id.dialog_force_app_update_cancel_button);
        cancelButton.setOnClickListener(this);

        // confirmButton is public but assigned only here, so code reading it before the dialog is
        // shown gets null.
        confirmButton = (TextView) findViewById(R.id.dialog_force_app_update_confirm_button);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        dismissed = true;
        super.onDetachedFromWindow();
    }

    /**
     * 强制升级对话框监听器
     * <p>强制升级对话框确认按钮和取消按钮的回调接口
     */
    public interface ForceUpdateListener {
        /**
         * 确认升级
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();
    }
}
