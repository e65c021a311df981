package com.hikvision.appupdate.update.bean;

/**
 * Total size in bytes and number of files of a folder.
 */
public class FolderInfoBean {
    private final long size;
    private final int count;

    /**
     * Both values are fixed at construction, and no setter changes them.
     */
    public FolderInfoBean(long size, int count) {
        this.size = size;
        this.count = count;
    }

    public long getSize() {
        return size;
    }

    public int getCount() {
        return count;
    }
}
