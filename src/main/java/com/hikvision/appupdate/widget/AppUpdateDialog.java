/*
 * Shows an update prompt with cancel, confirm and an optional never-remind button. Each button
 * reports to the public listener field and then closes the dialog. Views are created in onCreate,
 * and isShowing answers false once right after the window detaches.
 */
package com.hikvision.appupdate.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hikvision.appupdate.R;

/**
 * 软件升级确认对话框
 * 
 * <p>功能：显示"是否升级"对话框
 * <p>调用：需要通过公开字段{@link #listener}为对话框点击事件设置监听器
 */
public final class AppUpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * 对话框消息标题
     */
    private String message;

    /**
     * 消息标题
     */
    private TextView titleView;

    /**
     * 取消按钮
     */
    private  TextView cancelButton;

    /**
     * 确定按钮
     */
    private TextView confirmButton;

    /**
     * 不再提醒按钮
     */
    private TextView neverButton;

    /**
     * 控制不再显示
     */
    private boolean dismissed = false;

    /**
     * 是否显示不再提醒按钮
     */
    private boolean showNever;

    /**
     * 升级对话框监听器
     */
    public AppUpdateDialogListener listener;

    /**
     * 构造方法
     * 
     * @param context 窗口的上下文
     * @param message 对话框的消息标题
     * @param showNever 是否显示不再提醒按钮
     */
    public AppUpdateDialog(Context context, String message, boolean showNever) {
        super(context, R.style.AlertDialogStyle);
        this.message = message;
        this.showNever = showNever;
    }

    @Override
    public boolean isShowing() {
        // onDetachedFromWindow sets this flag. The first isShowing() call afterwards returns false
        // and clears it, and later calls defer to Dialog's own state again.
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
        
        if (R.id.dialog_app_update_cancel_button == id) {
            // The listener may be left unset, so every branch checks it. The callback runs before
            // dismiss(), and every button closes the dialog.
            if (null != listener) {
                listener.onCancel();
            }
            dismiss();
        } else if (R.id.dialog_app_update_confirm_button == id) {
            if (null != listener) {
                listener.onConfirm();
            }
            dismiss();
        } else if (R.id.dialog_app_update_never_button == id) {
            if (null != listener) {
                listener.onNever();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.dialog_alert_app_update);
        
        // The layout is inflated here, so these views exist only once the dialog has been shown.
        // The title text comes from the constructor's message.
        titleView = (TextView) findViewById(R.id.dialog_app_update_title);
        // 设置对话框消息标题
        titleView.setText(message);
        
        // 取消按钮
        cancelButton = (TextView) findViewById(R.id.dialog_app_update_cancel_button);
        cancelButton.setOnClickListener(this);
        
        // 确认按钮
        confirmButton = (TextView) findViewById(R.id.dialog_app_update_confirm_button);
        confirmButton.setOnClickListener(this);
        
        // "不再提醒按钮"
        neverButton = (TextView) findViewById(R.id.dialog_app_update_never_button);
        neverButton.setOnClickListener(this);
        // GONE rather than INVISIBLE takes the never-remind button out of the layout, leaving only
        // cancel and confirm in the row.
        if (showNever) {
            neverButton.setVisibility(View.VISIBLE);   
        } else {
            neverButton.setVisibility(View.GONE);   
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Arms the one-shot false answer in isShowing.
        dismissed = true;
        super.onDetachedFromWindow();
    }

    /**
     * "是否升级"对话框监听器接口
     * <p>"是否升级"对话框的确认、取消和不再提醒按钮的回调接口
     */
    public interface AppUpdateDialogListener {
        /**
         * 不再提醒
         */ 
        void onNever();
        /**
         * 确认升级
         */
        void onConfirm();

        /**
         * 取消升级
         */
        void onCancel();
    }
}
