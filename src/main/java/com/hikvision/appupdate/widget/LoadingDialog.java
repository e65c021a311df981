/*
 * Shows a cancellable, wrap-content loading spinner built on ProgressDialog with its own layout
 * and style; show and dismiss only pass through to the superclass.
 */
package com.hikvision.appupdate.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.util.LogUtil;

/**
 * 自定义加载对话框
 */
public final class LoadingDialog extends ProgressDialog {
	/**
	 * 进度条
	 */
	private ProgressBar progressBar;

    /**
     * 构造方法
     * 
     * @param context 窗口上下文
     */
    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
    }

    @Override  
	public void dismiss() {
		super.dismiss();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Context context = getContext();
        
        // Back presses and taps outside both close it, so callers cannot count on it staying up
        // until their work ends.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 设置内容视图
        setContentView(R.layout.loading);

        // 设置宽和高
        Window window = getWindow();
        // Setting WRAP_CONTENT on the window after setContentView sizes the dialog to its content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // "正在加载"进度条
        progressBar = (ProgressBar) findViewById(R.id.pb_load);
        // 添加动画
        if (Build.VERSION.SDK_INT > 22) {
            // On API 23 and above, the spinner uses anim_loading_6_0 from the application
            // resources; older versions keep the layout's drawable.
            LogUtil.e(LogUtil.tag(), "anim_loading_6");
            if (null != context) {
                Drawable drawable = context.getApplicationContext().getResources()
                        .getDrawable(R.drawable.anim_loading_6_0);
                progressBar.setIndeterminateDrawable(drawable);
            } else {
                LogUtil.e(LogUtil.tag(), "mContext is null!!!");   
            }
        }
    }

    @Override  
	public void show() { 
		super.show();
	}
}
