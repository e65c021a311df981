/*
 * Immutable record of twelve string attributes, all set once by the constructor and returned
 * unchanged by getters, with no parsing or validation.
 */
package com.hikvision.appupdate.api.bean;

public class PlugInfo {
    private final String address;

    private final String displayName;

    private final String icon;

    /**
     * Unlike in AppInfo, the id here is a String.
     */
    private final String id;

    private final String packageName;

    private final String plugDetail;

    private final String plugfileMD5;

    /**
     * Size is kept as text, so any numeric use must parse it first.
     */
    private final String size;

    private final String updateInfo;

    private final String updateTime;

    /**
     * Also a String, so comparing two version codes as text puts "10" before "9".
     */
    private final String versionCode;

    private final String versionName;

    /**
     * Twelve positional String arguments in an order that differs from the field list (address
     * comes after versionName); since every argument is a String, the compiler cannot catch a
     * swap.
     */
    public PlugInfo(final String id, final String packageName, final String displayName, final String icon, final String versionCode, final String versionName, final String address, final String plugfileMD5, final String size, final String updateInfo, final String plugDetail, final String updateTime) {
        this.id = id;
        this.packageName = packageName;
        this.displayName = displayName;
        this.icon = icon;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.address = address;
        this.plugfileMD5 = plugfileMD5;
        this.size = size;
        this.updateInfo = updateInfo;
        this.plugDetail = plugDetail;
        this.updateTime = updateTime;
    }

    public String getAddress() {
        return address;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlugDetail() {
        return plugDetail;
    }

    public String getPlugfileMD5() {
        return plugfileMD5;
    }

    public String getSize() {
        return size;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
