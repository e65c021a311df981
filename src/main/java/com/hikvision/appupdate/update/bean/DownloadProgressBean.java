package com.hikvision.appupdate.update.bean;

/**
 * <h1>下载进度参数封装类</h1>
 *
 */
public class DownloadProgressBean {
    /**
     * 已下载大小，单位: byte
     */
    private final int sofarBytes;

    /**
     * 目标文件总大小，单位: byte
     */
    private final int totalBytes;

    /**
     * 已下载百分比
     */
    private final float percent;

    /**
     * 构造器
     * @param sofarBytes 已下载大小
     * @param totalBytes 目标文件总大小
     * @param percent 已下载百分比
     */
    public DownloadProgressBean(int sofarBytes, int totalBytes, float percent) {
        // The three values are stored unchecked, so percent is not recomputed from the byte counts
        // and a totalBytes of zero is accepted.
        this.sofarBytes = sofarBytes;
        this.totalBytes = totalBytes;
        this.percent = percent;
    }

    /**
     * 获取已下载百分比
     */
    public float getPercent() {
        return percent;
    }

    /**
     * 获取已下载大小
     */
    public int getSofarBytes() {
        return sofarBytes;
    }

    /**
     * 获取目标文件总大小
     */
    public int getTotalBytes() {
        return totalBytes;
    }
}
