package com.hikvision.appupdate.api.interfaces;

import android.content.Context;

/**
 * Per-app update entry point from IUpdateSdkHelper.getInstance, covering checks, downloads,
 * upgrades and dialog state.
 */
public interface IUpdateAgent {

    /**
     * 成功检测到服务升级，显示升级Dialog
     *
     * @param activity 当前activity
     */
    void appUpdateAuto(Context activity, boolean passive, boolean silent);

    /**
     * 成功检测到服务升级，显示升级Dialog
     *
     * @param activity 当前activity
     * @param passive 是否被动操作
     * @param silent 强制
     * @param autoUpdate 是否自动更新
     */
    void appUpdateAuto(Context activity, boolean passive, boolean silent, boolean autoUpdate);

    /**
     * 成功检测到服务升级，显示升级Dialog
     *
     * @param activity 当前activity
     * @param passive 是否被动操作
     * @param silent 强制
     * @param autoUpdate 是否自动更新
     * @param remindBehindDialog 升级弹框的背后是否需要显示消息提醒的弹框
     */
    void appUpdateAuto(Context activity, boolean passive, boolean silent, boolean autoUpdate,
                       int remindBehindDialog);

    /**
     * 关闭强制更新dialog
     */
    void dismissForceUpdateDialog();

    /**
     * 当前正在升级的操作
     *
     * @return 是否正在升级
     */
    boolean isDialogShowing();

    /**
     * 删除apk文件
     */
    void deleteApk();

    /**
     * 获取已经下载的文件目录
     *
     * @return 文件目录
     */
    String getApkSavePath();

    /**
     * 使用SDK操作主动检测版本升级。
     *
     * @param listener 监听器.
     */
    void checkUpdate(ICheckUpdateListener listener);

    /**
     * 使用SDK中止检测.
     */
    void cancelCheckUpdate();

    /**
     * 获取当前正在检测升级状态
     *
     * @return (true表示正在检查更新 ，false表示没有在检查更新)
     */
    boolean isCheckUpdating();

    /**
     * 使用SDK操作升级.
     *
     * @param listener 监听器.
     */
    void upgrade(IUpgradeListener listener);

    /**
     * 使用SDK操作下载
     */
    void download(IDownloadListener listener);

    /**
     * 使用SDK操作下载
     */
    void downloadWithBrowser(IDownloadListener listener);

    /**
     * 是否下载进度框正在显示
     *
     * @return boolean
     */
    boolean isDownloadProgressDialogShowing();

    /**
     * 是否强制升级Dialog正在显示
     *
     * @return boolean
     */
    boolean isForceAppUpdateDialogShowing();

    /**
     * 是否应用升级Dialog正在显示
     *
     * @return boolean
     */
    boolean isAppUpdateDialogShowing();

    /**
     * 设置下载完成监听器
     *
     * @param listener 监听器.
     */
    void setDownloadFinishListener(IDownloadFinishListener listener);

}
