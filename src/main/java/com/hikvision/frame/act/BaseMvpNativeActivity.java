/*
 * Base activity with the same layout and hook setup as the AppCompat base, but it runs
 * initListeners before initView. It keeps its loading dialog after dismissing it and shows the
 * same instance again on the next showLoading. It also overrides getResources to reset the
 * configuration to defaults on every call.
 */
package com.hikvision.frame.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.hikvision.frame.contract.Presenter;
import com.hikvision.frame.view.DialogUtils;
import com.hikvision.frame.view.MvpNativeActivity;

public abstract class BaseMvpNativeActivity <P extends Presenter>  extends MvpNativeActivity<P> {
    private AlertDialog dialog;


    /**
     * 显示弹框
     */
    @Override
    public void showLoading() {
        // The dialog is kept after dismissLoading and shown again here instead of being rebuilt.
        if (dialog == null) {
            dialog = DialogUtils.showLoadingDialog(this);
        } else {
            // The boxed result of isShowing is compared with Boolean.FALSE, which matches because
            // boxing false yields that cached instance.
            if (dialog.isShowing() == Boolean.FALSE) {
                dialog.show();
            }
        }
    }


    /**
     * 隐藏弹框
     */
    @Override
    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    public BaseMvpNativeActivity<P> getSelf() {
        return this;
    }

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 初始化View
     */
    protected void initView() {

    }

    /**
     * 初始化监听
     */
    protected void initListeners() {

    }

    @Override
    public Resources getResources(){
        //app字体大小不随系统字体设置进行改变
        Resources res = super.getResources();
        // Every lookup applies a fresh default Configuration, so font scale and other settings
        // return to defaults before the resources are returned.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        this.initData(savedInstanceState);
        // Listeners are set up before initView, the reverse of the AppCompat base, so
        // initListeners cannot rely on anything initView creates.
        this.initListeners();
        this.initView();
    }


    @Override
    public Context getViewContext() {
        return this.getSelf();
    }


}
