/*
 * Gathers what one download needs: the app info, the apk save path, a connection timeout and the
 * progress listener. All four are fixed at construction and read back through plain getters.
 */
package com.hikvision.appupdate.update.bean;

import com.hikvision.appupdate.api.bean.AppInfo;
import com.hikvision.appupdate.api.interfaces.IDownloadListener;

/**
 * <h1>下载信息封装类</h1>
 *
 */
public class DownloadInfo {
    /**
     * 当前app信息
     */
    private final AppInfo appInfo;
    /**
     * apk保存路径
     */
    private final String apkSavePath;
    /**
     * 连接超时时间
     */
    private final int connectTimeOut;
    /**
     * 下载进度反馈
     */
    private final IDownloadListener listener;

    /**
     * 构造器
     * @param appInfo 当前app信息
     * @param apkSavePath apk保存路径
     * @param connectTimeOut 连接超时时间
     * @param listener 下载进度反馈
     */
    public DownloadInfo(AppInfo appInfo, String apkSavePath, int connectTimeOut, IDownloadListener listener) {
        this.appInfo = appInfo;
        this.apkSavePath = apkSavePath;
        // The timeout is stored unchecked, so a zero or negative value reaches whoever calls
        // getConnectTimeOut.
        this.connectTimeOut = connectTimeOut;
        // Nothing here guards against a null listener, so callers of getListener must handle it.
        this.listener = listener;
    }

    /**
     * 获取apk保存路径
     */
    public String getApkSavePath() {
        return apkSavePath;
    }

    /**
     * 获取当前app信息
     */
    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * 获取连接超时时间
     */
    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    /**
     * 获取下载进度反馈
     */
    public IDownloadListener getListener() {
        return listener;
    }
}
