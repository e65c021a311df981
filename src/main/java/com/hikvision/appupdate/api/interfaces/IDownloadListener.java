package com.hikvision.appupdate.api.interfaces;

/**
 * Download lifecycle callbacks, running from preparation through pending and progress to finished
 * or failed.
 */
public interface IDownloadListener {
    /**
     *  下载准备工作，如权限申请等
     */
    void onPrepare();

    /**
     * 下载开始
     *
     */
    void onPending();

    /**
     * 下载进度变化
     *
     * @param fileSize 文件大小
     * @param downLedSize 已经下载大小
     * @param percent 下载百分比
     */
    void onProgress(int fileSize, int downLedSize, float percent);

    /**
     * 下载成功
     *
     */
    void onFinished();

    /**
     * 下载失败
     *
     * @param status 下载错误状态码
     */
    void onFailed(int status, String msg);

}
