package com.hikvision.frame.contract;

/**
 * 中介层
 */
public interface Presenter {

    /**
     * 初始化相关数据
     */
    void init();

    /**
     * OnCreate
     */
    void onCreate();

    /**
     * OnStart
     */
    void onStart();

    /**
     * OnResume
     */
    void onResume();

    /**
     * OnDestroy
     */
    void onDestroy();

    /**
     * 关联
     */
    void attachView(MvpView v);

    /**
     * 解除关联
     */
    void detachView();

    /**
     * OnPause
     */
    void onPause();

    /**
     * OnStop
     */
    void onStop();
}
