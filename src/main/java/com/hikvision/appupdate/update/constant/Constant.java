package com.hikvision.appupdate.update.constant;

import android.os.Environment;

/**
 *<h1>常量类</h1>
 */
public class Constant {
    /**
     * 最大支持的系统版本
     */
    public static final int MAX_VERSION_CODE = 28;
    /**
     * 限定升级SDK支持的最小版本（包含，对应value为api version code）
     */
    public static final int MIN_VERSION_CODE = 1;
    /**
     * 不限制最小版本常量（对应value的值应为小于等于MIN_VERSION_CODE）
     */
    public static final int NO_LIMIT_MIN_VERSION_CODE = 0;
    /**
     * 指示是ios平台
     */
    public static final int PLATFORM_IOS = 2;
    /**
     * 指示是android平台
     */
    public static final int PLATFORM_ANDROID = 1;
    /**
     * 指示平台的上限
     */
    public static final int PLATFORM_MAX = 2;
    /**
     * 指示平台的下限
     */
    public static final int PLATFORM_MIN = 1;
    /**
     * 检测更新，即GET app最新信息
     */
    public static final int TYPE_CHECK_UPDATE = 1;
    /**
     * 超时类型：连接超时
     */
    public static final int TYPE_CONNECT_TIME_OUT = 1;
    /**
     * 超时类型：读取超时
     */
    public static final int TYPE_READ_TIME_OUT = 2;
    /**
     * 支持的联网方式
     */
    public static final String GET = "GET";
    /**
     * 进行联网检测时尝试的次数
     */
    public static final int SOCKET_CONNECT_TRY_TIMES = 1;
    /**
     * 联网检测默认的端口
     */
    public static final int SOCKET_HTTP_PORT = 80;
    /**
     * 用于检测APIServer能否联通外网的网址
     */
    public static final String CONNECT_TEST_ADDRESS_OUTER_NET = "www.baidu.com";
    /**
     * 用于检测dns能否联通外网的dns地址
     */
    public static final String CONNECT_TEST_ADDRESS_OUTER_DNS = "10.33.43.56";
    /**
     * 用于检测APIServer能否联通内网的网址
     */
    public static final String CONNECT_TEST_ADDRESS_INNER_NET = "www.app-server.example";
    /**
     * 内网C类网址ip段范围起始地址
     */
    public static final String INNER_NET_IP_C_START = "192.168.0.0";
    /**
     * 内网C类网址ip段范围末尾地址
     */
    public static final String INNER_NET_IP_C_END = "192.168.255.255";
    /**
     * 内网B类网址ip段范围起始地址
     */
    public static final String INNER_NET_IP_B_START = "172.16.0.0";
    /**
     * 内网B类网址ip段范围末尾地址
     */
    public static final String INNER_NET_IP_B_END = "172.31.255.255";
    /**
     * 内网A类网址ip段范围起始地址
     */
    public static final String INNER_NET_IP_A_START = "10.0.0.0";
    /**
     * 内网A类网址ip段范围末尾地址
     */
    public static final String INNER_NET_IP_A_END = "10.255.255.255";
    /**
     * 检测是否联网的任务的执行间隔(ms)
     */
    public static final int INTERVAL_CHECK_NETWORK_TASK = 100;
    /**
     * 服务异常的判定周期(ms)
     */
    public static final int INTERVAL_CHECK_SERVICE = 300;
    /**
     * 下载进度反馈通知周期(ms)
     */
    public static final int INTERVAL_DOWNLOAD_PROGRESS_FEEDBACK = 200;
    /**
     * ServerApi的地址
     */
    public static final String SERVER_ADDRESS = "https://www.app-server.example/api/1.0/exportApp";
    /**
     * apk文件后缀
     */
    public static final String APK_POSTFIX = ".apk";
    /**
     * 升级SDK及其上层应用的错误日志文件夹名
     */
    public static final String ERROR_LOG_DIRECTORY_NAME = "ErrorLog";
    /**
     * 升级SDK默认apk指定文件夹名
     */
    public static final String APK_DIR_NAME = "APK";
    /**
     * apk默认保存地址
     */
    public static final String APK_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AppUpdate";
    /**
     * 无效的ip地址
     */
    public static final String INVALID_IP = "0.0.0.0";
    /**
     * 默认的联网连接超时时间（毫秒）,默认10秒
     */
    public static final int DEFAULT_CONNECT_TIME_OUT = 10 * 1000;
    /**
     * 默认的联网读取超时时间（毫秒）,默认10秒
     */
    public static final int DEFAULT_READ_TIME_OUT = 10 * 1000;
    /**
     * 错误日志文件最大限制为1M
     */
    public static final int MAX_ERROR_LOG_SIZE = 1024 * 1024;
    /**
     * 错误日志最大个数限制
     */
    public static final int MAX_ERROR_LOG_COUNT = 15;
    //------------------------------BroadcastAction---------------------------------------
    /**
     * 下载完成广播Action,{@link #EXTRA_DOWNLOAD_FINISH_FILE_PATH}携带文件absolute路径
     */
    public static final String BROADCAST_ACTION_DOWNLOAD_FINISH = "display.interactive.appupdate.DOWNLOAD_FINISH";
    /**
     * 本地安装app广播Action
     */
    public static final String BROADCAST_ACTION_INSTALL_APP = "display.interactive.appupdate.INSTALL_APP";
    /**
     * 广播携带的用于标识文件绝对路径的Extra
     */
    public static final String EXTRA_DOWNLOAD_FINISH_FILE_PATH = "downloadFinishFilePath";
    /**
     * 延迟显示升级loading界面的时间(单位毫秒),默认0.5秒
     */
    public static final int CHECK_UPDATE_LOADING_DELAY = 500;
    //---------------------------下载apk相关配置----------------------------
    /**
     * 下载apk前台通知ChannelId
     */
    public static final String APP_UPDATE_DOWNLOAD_CHANNEL_ID = "com.hikvision.appupdate.download.channel";
    /**
     * 下载apk前台通知的id
     */
    public static final int APP_UPDATE_NOTIFICATION_ID = 321;

    /**
     * apk安装的MIME类型
     */
    public static final String INSTALL_TYPE = "application/vnd.android.package-archive";

    /**
     * 通过广播形式进行下载结果通知
     */
    public static final int NOTIFY_TYPE_LOCAL_BROADCAST = 0;
    /**
     * 通过接口回调的形式进行下载结果通知
     */
    public static final int NOTIFY_TYPE_INTERFACE = 1;
    /**
     * app升级新增权限请求
     */
    public static final String EXTRA_PERMISSIONS = "extra_permissions";
}
