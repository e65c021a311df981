/*
 * Carries the result of a finished apk download: its absolute path and its file name, both fixed
 * in the constructor.
 */
package com.hikvision.appupdate.update.bean;

/**
 * <h1>下载成功参数封装类</h1>
 *
 */
public class DownloadFinishBean {
    /**
     * apk文件路径
     */
    private final String apkFileAbsolutePath;
    /**
     * apk文件名
     */
    private final String apkFileName;

    /**
     * 构造器
     * @param apkFileAbsolutePath apk文件路径
     * @param apkFileName apk文件名
     */
    public DownloadFinishBean(String apkFileAbsolutePath, String apkFileName) {
        // Both strings are stored as given, with no check for null or for agreement between the
        // path and the name.
        this.apkFileAbsolutePath = apkFileAbsolutePath;
        this.apkFileName = apkFileName;
    }

    /**
     * 获取apk文件路径
     */
    public String getApkFileAbsolutePath() {
        return apkFileAbsolutePath;
    }

    /**
     * 获取apk文件名
     */
    public String getApkFileName() {
        return apkFileName;
    }
}
