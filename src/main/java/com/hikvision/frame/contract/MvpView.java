package com.hikvision.frame.contract;

import android.content.Context;

/**
 * 视图接口层
 */
public interface MvpView {

    /**
     * 显示进度条
     */
    void showLoading();

    /**
     * 隐藏进度条
     */
    void dismissLoading();

    /**
     * 获取上下文
     */
    Context getViewContext();
}
