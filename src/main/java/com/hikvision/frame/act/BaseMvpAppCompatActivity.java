/*
 * Base activity that sets its content view from getLayoutId, then runs the initData, initView and
 * initListeners hooks in that order. It also manages one loading dialog. showLoading builds the
 * dialog through DialogUtils or shows the existing one again. dismissLoading dismisses it and
 * drops the reference, so each later show builds a fresh one. onDestroy calls dismissLoading so
 * the dialog is not left open with the destroyed activity.
 */
package com.hikvision.frame.act;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.hikvision.frame.contract.Presenter;
import com.hikvision.frame.view.DialogUtils;
import com.hikvision.frame.view.MvpAppCompatActivity;

public abstract class BaseMvpAppCompatActivity<P extends Presenter> extends MvpAppCompatActivity<P> {
    /**
     * Null until showLoading runs, and null again after every dismissLoading.
     */
    private AlertDialog dialog;


    /**
     * 显示弹框
     */
    @Override
    public void showLoading() {
        Boolean showing;
        if (dialog == null) {
            dialog = DialogUtils.showLoadingDialog(this);
        } else {
            // The dialog is non-null in this branch, so showing is never null here; the dialog is
            // shown again only when it is hidden.
            showing = this.dialog != null ? this.dialog.isShowing() : null;
            if (showing != null ? !showing : false) {
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }


    /**
     * 隐藏弹框
     */
    @Override
    public void dismissLoading() {
        // The finally block always clears the field, so the next showLoading builds a new dialog.
        try {
            Boolean showing;
            if (this.dialog != null) {
                showing = this.dialog != null ? this.dialog.isShowing() : null;
                // A dialog that is not showing is dropped without calling dismiss.
                if (showing != null ? !showing : false) {
                    dialog = null;
                    return;
                }

                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {
            // Exceptions from dismiss, such as IllegalArgumentException when the window is no
            // longer attached, are printed and not rethrown.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }


    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    public BaseMvpAppCompatActivity<P> getSelf() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before the hooks so they can find views in the layout.
        this.setContentView(this.getLayoutId());
        this.initData(savedInstanceState);
        this.initView();
        this.initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and closes any loading dialog still open.
        this.dismissLoading();
    }

    @Override
    public Context getViewContext() {
        return this.getSelf();
    }
}
