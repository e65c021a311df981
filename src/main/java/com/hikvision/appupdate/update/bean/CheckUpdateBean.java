/*
 * Bundles the inputs of an update check into one immutable holder: the server API address, the
 * current app info and the plugin infos. The getters return exactly what the constructor received.
 */
package com.hikvision.appupdate.update.bean;

import com.hikvision.appupdate.api.bean.AppInfo;
import com.hikvision.appupdate.api.bean.PlugInfo;

/**
 * <h1>检测更新参数封装类</h1>
 *
 */
public class CheckUpdateBean {
    /**
     * 服务器API地址
     */
    private final String appServerAPIAddr;
    /**
     * 当前app信息
     */
    private final AppInfo appInfo;
    /**
     * 当前插件信息列表
     */
    private final PlugInfo[] plugList;

    /**
     * 构造器
     * @param appServerAPIAddr 服务器API地址
     * @param appInfo 当前app信息
     * @param plugList 当前插件信息列表
     */
    public CheckUpdateBean(String appServerAPIAddr, AppInfo appInfo, PlugInfo...plugList) {
        this.appServerAPIAddr = appServerAPIAddr;
        this.appInfo = appInfo;
        // The varargs array is kept by reference, so passing no plugins gives an empty array,
        // while an explicit null stays null.
        this.plugList = plugList;
    }

    /**
     * 获取当前app信息
     */
    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * 获取服务器API地址
     */
    public String getAppServerAPIAddr() {
        return appServerAPIAddr;
    }

    /**
     * 获取当前插件信息列表
     */
    public PlugInfo[] getPlugList() {
        return plugList;
    }
}
