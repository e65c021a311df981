package com.hikvision.appupdate.api.interfaces;

import com.hikvision.appupdate.api.bean.AppInfo;
import com.hikvision.appupdate.api.bean.PlugInfo;

/**
 * Callbacks for one update check; a successful check passes the new version, the app info and zero
 * or more related plugin packages.
 */
public interface ICheckUpdateListener {
    /**
     * sdk初始化后APK开始检查
     */
    void onPrepare();

    /**
     * 连接服务器
     */
    void onConnecting();

    /**
     * 成功
     *
     * @param newVersion 新版本号
     * @param appInfo 当前App信息
     * @param plugInfo 当前APK关联的插件包信息
     */
    void onSuccess(String newVersion, AppInfo appInfo, PlugInfo... plugInfo);

    /**
     * 失败
     *
     * @param status 检测升级错误状态码
     */
    void onFailed(int status, String msg);

}
