package com.hikvision.appupdate.update.constant;

/**
 *
 * <h1>错误码定义类</h1>
 */
public class ErrorCode {
    /**
     * 未知错误
     */
    public static final int ERROR_UNKNOWN = -1;
    /**
     * 升级检测错误基值
     */
    public static final int CHECK_ERROR_BASE = 0;
    /**
     * 升级检测参数错误
     */
    public static final int CHECK_PARAM_ERROR = CHECK_ERROR_BASE + 1;
    /**
     * 升级检测网络不可用错误
     */
    public static final int CHECK_NET_ERROR = CHECK_ERROR_BASE + 2;
    /**
     * 没有更新
     */
    public static final int CHECK_NO_UPDATE = CHECK_ERROR_BASE + 3;
    /**
     * 更新信息解析失败
     */
    public static final int CHECK_PARSE_FAILED = CHECK_ERROR_BASE + 4;
    /**
     * 当前有一个应用更新正在进行，无须再次检测
     */
    public static final int CHECK_IS_RUNNING = CHECK_ERROR_BASE + 5;
    /**
     * 不支持App更新 ps：插件存在多个，但App不存在
     */
    public static final int CHECK_NOT_SUPPORTED_APP_UPDATE = CHECK_ERROR_BASE + 6;
    /**
     * 升级apk下载错误基值
     */
    public static final int DOWNLOAD_ERROR_BASE = 10;
    /**
     * 升级apk下载参数错误
     */
    public static final int DOWNLOAD_PARAM_ERROR = DOWNLOAD_ERROR_BASE + 1;
    /**
     * 升级apk下载网络不可用错误
     */
    public static final int DOWNLOAD_NET_ERROR = DOWNLOAD_ERROR_BASE + 2;
    /**
     * 升级apk下载硬盘空间不足
     */
    public static final int DOWNLOAD_NO_SPACE = DOWNLOAD_ERROR_BASE + 3;
    /**
     * 升级apk下载没有可读权限
     */
    public static final int DOWNLOAD_NO_READ_PERMISSION = DOWNLOAD_ERROR_BASE + 4;
    /**
     * 升级apk下载没有可写权限
     */
    public static final int DOWNLOAD_NO_WRITE_PERMISSION = DOWNLOAD_ERROR_BASE + 5;
    /**
     * 升级apk下载取消的原因是网络有变化则需重新检测
     */
    public static final int DOWNLOAD_CANCEL_CHECK_NETWORK = DOWNLOAD_ERROR_BASE + 6;
    /**
     * app安装及插件迁移基值
     */
    public static final int UPGRADE_ERROR_BASE = 20;
    /**
     * 升级参数为空
     */
    public static final int UPGRADE_PARAM_ERROR = UPGRADE_ERROR_BASE + 1;
    /**
     * 升级文件不存在
     */
    public static final int UPGRADE_FILE_NOT_EXIST_ERROR = UPGRADE_ERROR_BASE + 2;
    /**
     * 升级文件没有可读权限
     */
    public static final int UPGRADE_NO_READ_PERMISSION = UPGRADE_ERROR_BASE + 3;
    /**
     * 升级文件没有可写权限
     */
    public static final int UPGRADE_NO_WRITE_PERMISSION = UPGRADE_ERROR_BASE + 4;
    /**
     * 升级没有安装app的权限
     */
    public static final int UPGRADE_NO_REQUEST_INSTALL_PACKAGES_PERMISSION = UPGRADE_ERROR_BASE + 5;
    //---------------------------------------------------
    // 服务端状态返回值
    /**
     * 操作成功
     */
    public static final int SERVER_STATUS_SUCCESS = 200;
    /**
     * 服务端无对应的记录
     */
    public static final int SERVER_STATUS_NO_EXIST_RECORD = 201;
    /**
     * 验证信息错误或验证过期
     */
    public static final int SERVER_STATUS_AUTHENTICATION_FAILED = 202;
    /**
     * 数据操作失败
     */
    public static final int SERVER_STATUS_DATA_OPERATION_FAILED = 203;
    /**
     * 参数错误
     */
    public static final int SERVER_STATUS_PARAM_ERROR = 400;
}
