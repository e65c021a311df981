/*
 * Immutable holder for the attributes of one app: fourteen fields set once by the constructor and
 * read through getters, with no validation or defaults, so null strings pass straight through.
 */
package com.hikvision.appupdate.api.bean;

public class AppInfo {
    private final String address;

    private final String desc;

    private final String displayName;

    /**
     * Kept as one raw string; nothing in this class parses it into ExtsInfo entries.
     */
    private final String exts;

    private final String helpUrl;

    private final String icon;

    private final int id;

    private final int minVersionCode;

    private final String packageName;

    /**
     * The checksum is stored as given; no hashing or comparison happens here.
     */
    private final String plugfileMD5;

    private final String remark;

    private final String updateInfo;

    private final int versionCode;

    private final String versionName;


    /**
     * Fourteen positional arguments, in a different order from the field declarations. Three ints
     * (id, versionCode, minVersionCode) sit among the strings, so swapping same-typed neighbours
     * still compiles.
     */
    public AppInfo(final int id, final String packageName, final String displayName, final String icon,
            final int versionCode, final String versionName, final String plugfileMD5, final String updateInfo,
            final String address, final String desc, final int minVersionCode, final String remark,
            final String helpUrl, final String exts) {

        this.id = id;
        this.packageName = packageName;
        this.displayName = displayName;
        this.icon = icon;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.plugfileMD5 = plugfileMD5;
        this.updateInfo = updateInfo;
        this.address = address;
        this.desc = desc;
        this.minVersionCode = minVersionCode;
        this.remark = remark;
        this.helpUrl = helpUrl;
        this.exts = exts;
    }

    public String getAddress() {
        return address;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExts() {
        return exts;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlugfileMD5() {
        return plugfileMD5;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
