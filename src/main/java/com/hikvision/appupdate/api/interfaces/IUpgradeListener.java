package com.hikvision.appupdate.api.interfaces;

/**
 * Result of upgrade; status is an error code whose meanings are defined by the implementation.
 */
public interface IUpgradeListener {
    /**
     * 升级成功
     */
    void onSuccess();

    /**
     * 升级失败
     *
     * @param status 下载错误状态码
     */
    void onFailed(int status, String msg);
}
