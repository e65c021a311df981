package com.hikvision.appupdate.api.interfaces;

/**
 * Obtained only from UpdateSdkInit.init in the main process; elsewhere init returns null, so there
 * is no helper.
 */
public interface IUpdateSdkHelper {

    /**
     * 获取SDK版本号
     *
     * @return sdk版本号
     */
    String getSdkVersion();

    /**
     * 获取UpdateAgent实例
     *
     * @param appName app的pkgName
     * @param pluginVersion 插件包版本
     * @return updateAgent实例
     */
    IUpdateAgent getInstance(String appName, int pluginVersion);

    /**
     * 设置网络超时时间
     *
     * @param connectTimeout
     * @param readTimeout
     */
    void setNetTimeOut(int connectTimeout, int readTimeout);

    /**
     * 设置使用浏览器下载
     * @param downloadWithBrowser
     */
    void setDownloadWithBrowser(boolean downloadWithBrowser);

    /**
     * 设置更新dialog是否显示在窗体上
     * @param isOverlayWindow
     */
    void setOverlayWindowForDialog(boolean isOverlayWindow);
}
