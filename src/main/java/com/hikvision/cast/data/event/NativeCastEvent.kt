/*
 * Holds a native cast notification as an integer id plus an optional message. The companion groups
 * the ids by area: login, access approval, stutter metrics, reconnection, reverse casting, file
 * sharing, fast casting and SDK-facing operations. Code reading eventId can compare it with these
 * constants.
 */
package com.hikvision.cast.data.event

/**
 * Being a data class, equals and hashCode cover both fields, so two events with the same id but
 * different messages are not equal.
 */
data class NativeCastEvent(val eventId: Int, val eventMsg: String) {
    /**
     * Used for events that carry no text; eventMsg is left empty.
     */
    constructor(eventId: Int) : this(eventId, "")

    companion object {
        //登录相关 Id
        const val CAST_LOGIN_ERROR_SERVER_ERROR = 9201 //登录报错
        const val CAST_LOGIN_ERROR_CODE_INPUT_ERROR = 9202 //登录报错
        const val CAST_LOGIN_ERROR_SERVER_CONFIG_ERROR = 9203 //登录报错
        const val CAST_LOGOUT = 7001 //退出
        // THIS is a String tag, not an event id, so it is never equal to an eventId value.
        const val THIS = "reverse_cast_play_event"

        //锁屏相关 id
        const val CAST_ACCESS_AGREE_MSG = 5101
        const val CAST_ACCESS_REJECT_MSG = 5102
        const val CAST_SDK_INTERFACE_EXCEPTION_MSG = 5012
        const val CAST_SDK_ERROR_AND_LOGOUT_MSG = 5013


        //投屏卡顿 id
        const val CAST_PERFORMANCE_METRICS_INFO = 9101
        const val CAST_PERFORMANCE_METRICS_DELAY = 9102

        //投屏状态 id
        const val CAST_RECONNECT_FAIL_MSG = 6006 //投屏重连失败
        const val CAST_RECONNECTING_MSG = 6007 //投屏重连中
        const val CAST_RECONNECT_SUCCESS_MSG = 6008 //投屏重连成功

        // These 90xx ids share the 9000 range with the reverse-cast ids (9001–9015) and the share
        // ids (9030–9032). eventId alone tells events apart, so any new value must not reuse an
        // existing number.
        const val CAST_UNKNOWN_EXCEPTION_MSG = 9020
        const val CAST_REJECT_MSG = 9021
        // 20000 lies outside every grouped range above and below.
        const val DEFAULT_COMMON_ERROR_CODE = 20000

        //反向投屏 id
        const val REVERSE_CAST_STOP_MSG = 9001 //反向投屏中止
        const val REVERSE_CAST_VOICE_ON_SUCCESS_MSG = 9002 //打开语音成功
        const val REVERSE_CAST_VOICE_ON_FAILED_MSG = 9003 //打开语音失败
        const val REVERSE_CAST_STOP_FOR_SHARE = 9004 //反向投屏中止 原因-文件共享
        const val REVERSE_CAST_STOP_FOR_MIRROR = 9005 //反向投屏中止 原因-手机投屏
        const val REVERSE_CAST_RECONNECT_MSG = 9006 //断开重新连上了
        const val REVERSE_CAST_ENTER_PPT_MODE_MSG = 9009 //进入PPT模式
        const val REVERSE_CAST_EXIT_PPT_MODE_MSG = 9010 //退出PPT模式
        // The reverse-cast ids jump from 9006 to 9009; 9007 and 9008 are not assigned here.
        const val REVERSE_CAST_CONTROL_ON_SUCCESS_MSG =
            9011 //开启触控成功
        const val REVERSE_CAST_CONTROL_ON_FAILED_MSG = 9012 //开启触控失败
        const val REVERSE_CAST_NO_STREAM_LONGTIME_MSG = 9013 //无流数据传输的状态已经很久了
        const val REVERSE_CAST_CONTROL_ON_FAILED_WATCH_ONLY = 9014 //被监视，影响触控
        const val REVERSE_CAST_CONTROL_ON_FAILED_UNDER_CONTROL = 9015 //被控制，影响触控


        //文件共享
        const val SHARE_UNKNOWN_EXCEPTION_MSG = 9030
        const val SHARE_REJECT_MSG = 9031
        const val SHARE_REJECT_LIMIT_MSG = 9032


        // 极速传屏
        const val FAST_CAST_FORCE_I_FRAME_MSG = 8011 //强制I帧
        const val FAST_CAST_STOP_MSG = 8012 //停止极速传屏
        const val FAST_CAST_REJECT_SCREEN_EXCEPTION_MSG = 8013 //极速传屏异常

        //SDK对外接口
        const val SDK_REMOVE_SERVER = 12003
        const val SDK_UPDATE_SERVER = 12002
        const val SDK_ADD_SERVER = 12001
        const val SDK_SHOW_TOAST = 10001
        const val SDK_SERVER_IP = 11002
    }
}
