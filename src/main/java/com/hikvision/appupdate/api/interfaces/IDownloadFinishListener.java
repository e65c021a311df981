package com.hikvision.appupdate.api.interfaces;

/**
 * 监听下载是否已完成
 */
public interface IDownloadFinishListener {

    /**
     * 下载已经完成
     */
    void onFinish();
}
