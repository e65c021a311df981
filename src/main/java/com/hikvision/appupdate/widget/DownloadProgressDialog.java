/*
 * Shows download progress in a dialog with a circular progress bar, a tip line, a loading spinner
 * and cancel, retry and close controls. Views are created in onCreate, and the show, hide and tip
 * helpers act only while the dialog is showing and those views exist. Each control notifies the
 * public listener and then dismisses. Losing window focus posts a NetConfig event on the default
 * EventBus and closes the dialog.
 */
package com.hikvision.appupdate.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.update.event.NetConfig;
import com.hikvision.appupdate.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示软件升级下载文件和加载进度条的展示
 * 
 * <p>功能：显示软件下载和加载进度条，并根据加载进度设置对应的加载进度条的文本
 */
public final class DownloadProgressDialog extends Dialog implements View.OnClickListener {
    /**
     * 加载进度条
     */
    private ProgressBar loadingBar;
    /**
     * 对话框消息标题
     */
    private String message;

    /**
     * 窗口上下文
     */
    private Context context;

    /**
     * 对话框消息标题
     */
    private TextView titleView;

    /**
     * 下载进度条圆形进度条
     */
    public CircleProgressBar progressBar;

    /**
     * 下载进度提示
     */
    public TextView tipView;

    /**
     * 取消按钮
     */
    public Button cancelButton;

    /**
     * 重试按钮
     */
    public Button retryButton;

    /**
     * Close control; clicking it calls onClose and dismisses.
     */
    private ImageView closeButton;
    
    /**
     * 下载进度对话框监听器
     */
    public DownloadProgressListener listener;

    /**
     * 构造方法
     * 
     * @param context 窗口上下文
     * @param message 对话框消息标题
     */
    public DownloadProgressDialog(Context context, String message) {
        super(context, R.style.AlertDialogStyle);   
        this.context = context;
        this.message = message;
    }

    /**
     * 显示进度条
     */
    public void showProgressBar() {
        // Does nothing before onCreate, when progressBar is still null, or while the dialog is not
        // showing.
        if (isShowing() && null != progressBar) {
            progressBar.setVisibility(View.VISIBLE);   
        }
    }

    /**
     * 隐藏加载进度条
     */
    public void hideLoadingBar() {
        if (isShowing() && null != loadingBar) {
            loadingBar.setVisibility(View.GONE);   
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (R.id.dialog_alert_download_progress_cancel_button == id) {
            // Each control calls its callback, when a listener is set, before dismiss(), so the
            // listener runs while the dialog is still open.
            if (null != listener) {
                listener.onCancel();
            }
            dismiss();
        } else if (R.id.dialog_alert_download_progress_retry_button == id) {
            if (null != listener) {
                listener.onRetry();
            }
            dismiss();
        } else if (R.id.dialog_alert_download_progress_close_button == id) {
            if (null != listener) {
                listener.onClose();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置对话框内容视图
        setContentView(R.layout.dialog_alert_download_progress);

        // 对话框消息标题
        titleView = (TextView) findViewById(R.id.dialog_alert_download_progress_title);
        titleView.setText(message);

        // "取消"按钮
        cancelButton = (Button) findViewById(R.id.dialog_alert_download_progress_cancel_button);
        cancelButton.setOnClickListener(this);
        // The cancel button starts hidden; callers can reach it through the public cancelButton
        // field.
        cancelButton.setVisibility(View.GONE);

        // "重试"按钮
        retryButton = (Button) findViewById(R.id.dialog_alert_download_progress_retry_button);
        retryButton.setOnClickListener(this);
        cancelButton.setVisibility(View.GONE);

        // 关闭按钮
        closeButton = (ImageView) findViewById(R.id.dialog_alert_download_progress_close_button);
        closeButton.setOnClickListener(this);

        // 下载进度条
        progressBar = (CircleProgressBar) findViewById(R.id.dialog_alert_download_progress_progressbar);
        // Starts the ring at 0 so it shows 0% before any update arrives.
        progressBar.setProgress(0);
        // 下载进度提示
        tipView = (TextView) findViewById(R.id.dialog_alert_download_progress_tip);

        // 启动加载进度条
        loadingBar = (ProgressBar) findViewById(R.id.dialog_alert_download_loading_progressbar);
        // 添加动画
        if (Build.VERSION.SDK_INT > 22) {
            // On API 23 and above, the spinner's indeterminate drawable is replaced with
            // anim_loading_6_0, loaded through the application context. On older versions the
            // layout's drawable stays.
            LogUtil.e(LogUtil.tag(), "anim_loading_6");
            if (null != context) {
                Drawable drawable = context.getApplicationContext().getResources()
                        .getDrawable(R.drawable.anim_loading_6_0);
                loadingBar.setIndeterminateDrawable(drawable);
            } else {
                LogUtil.e(LogUtil.tag(), "mContext is null!!!");   
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i(LogUtil.tag(), "onWindowFocusChanged: hasFocus = " + hasFocus);
        // Any loss of window focus, for example another window coming to the front, posts
        // NetConfig with code 20008 and closes the dialog. The isShowing check avoids dismissing a
        // dialog that is no longer shown.
        if (!hasFocus) {
            NetConfig netConfig = new NetConfig(20008);
            EventBus.getDefault().post(netConfig);
            if (isShowing()) {
               dismiss(); 
            }
        }
    }

    /**
     * 设置下载进度提示文本内容
     * 
     * @param text 提示文本内容
     */
    public void setTipText(String text) {
        // Text set before onCreate or while the dialog is hidden is dropped, not kept for later.
        if (isShowing() && tipView != null) {
            tipView.setText(text);   
        }
    }

    /**
     * 下载进度对话框监听器
     * <p>取消、重试、关闭按钮的回调接口
     */
    public interface DownloadProgressListener {
        /**
         * 取消下载
         */
        void onCancel();

        /**
         * 重试
         */
        void onRetry();

        /**
         * 关闭
         */
        void onClose();
    }
}
