package com.hikvision.frame.contract;

/**
 * 实体接口层
 */
public interface IModelContract {

    /**
     * OnCreate
     */
    void onCreate();

    /**
     * OnDestroy
     */
    void onDestroy();
}
