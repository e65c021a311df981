package com.hikvision.appupdate.update.callback;

/**
 * @Description : 执行网络检测回调
 */
public interface NetworkCheckListener {
    /**
     * 执行网络检测结果
     * @param isAvailable 是否接通网络
     */
    void onNetworkChecked(boolean isAvailable);
}
