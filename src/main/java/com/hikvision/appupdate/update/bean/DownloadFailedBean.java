package com.hikvision.appupdate.update.bean;

/**
 * <h1>下载失败参数封装类</h1>
 *
 */
public class DownloadFailedBean {
    /**
     * 错误码
     */
    private final int errCode;
    /**
     * 错误描述
     */
    private final String errReason;

    /**
     * 构造器
     * @param errCode 错误码
     * @param errReason 错误描述
     */
    public DownloadFailedBean(int errCode, String errReason) {
        // The code is stored as given; the ErrorCode download values range from 11 to 16.
        this.errCode = errCode;
        this.errReason = errReason;
    }

    /**
     * 获取错误码
     */
    public int getErrCode() {
        return errCode;
    }

    /**
     * 获取错误描述
     */
    public String getErrReason() {
        return errReason;
    }
}
