/*
 * Wraps the native cast bridges (CastJni, PrintScreenJni, PlayerJni, ConfigJni) in one singleton
 * that adds logging and keeps a little app-side state. init sets up the product metadata, the
 * debug directories under outputDir, the capture size, the native SDK and the code-server
 * settings, in that order. Code-server settings are stored in UserSharedPreferences under a
 * switch, an ip and a port key. The public setters write those keys, then the private
 * updateCodeServer reads them back, falling back to ConfigValues, and pushes the result to
 * ConfigJni. Starting fast cast or reverse cast first hands RTDataManager's protocol choices to
 * CastJni.initPro, and each mode uses its own set.
 */
package com.hikvision.cast.manager

import android.os.Build
import android.provider.Settings
import android.view.Surface

import androidx.fragment.app.FragmentActivity

import app.context.AppEnvironment
import app.log2.Logger
import app.errors.ConfigValues
import app.cast.model.ServerVersionChecker
import cast.debug.DebugManager
import cast.debug.ScreenResolution

import app.res2.router.AppRouter
import com.hikvision.basic.jni.launchJni
import com.hikvision.basic.utils.FileUtils
import com.hikvision.basic.utils.UserSharedPreferences
import com.hikvision.basic.utils.screenHeight
import com.hikvision.basic.utils.screenWidth
import com.hikvision.basic.widget.dialog.common.CommonDialog
import com.hikvision.cast.jni.CastJni
import com.hikvision.cast.jni.ConfigJni
import com.hikvision.cast.jni.PlayerJni
import com.hikvision.cast.jni.PrintScreenJni
import com.hikvision.cast.jni.R

import java.io.File
import java.nio.ByteBuffer

object CastManager {
    // 屏幕画面的ByteBuffer开辟空间大小
    val SCREEN_BUFFER_SIZE = 2592000
    /**
     * Root folder recorded by init; the "cast" and "printScreen" debug folders are built under it.
     */
    var outputDir = ""
    var serviceType = -1
    var status = 1000
    /**
     * Reads "--" until init runs; the private setter means only this object can change it.
     */
    var buildTime = "--"
        private set
    var productType = "--"
        private set
    /**
     * Stays true until refreshPrintScreenSize recomputes it from the server version.
     */
    var printScreenAsPhoneRatio = true


    /**
     * 切换App的前后台标识
     */
    fun changeForegroundFlag(visible: Boolean) {
        // The app-side flag is set before the native one, so both layers agree on the foreground
        // state after the call.
        AppEnvironment.setForeground(visible)
        CastJni.changeForegroundFlag(visible)
    }

    /**
     * 检查TV端版本
     */
    fun checkTvVersion() = CastJni.checkTvVersion()

    /**
     * 检查用户令牌
     */
    fun checkUserToken() = CastJni.checkUserToken()

    /**
     * 清空投屏资源
     */
    fun clearCastRes() {
        Logger.debug("Cast.J.FastCast", "清空投屏资源")
        CastJni.clearCastRes()
    }

    /**
     * 释放内存
     */
    fun clearDirectBuff() {
        // Only drops this object's reference; the direct memory is freed by the garbage collector
        // once nothing else holds the buffer.
        screenDirectBuffer = null
    }

    /**
     * 清空服务器批注
     */
    fun clearServerNotation() {

        // The outcome is reported only through the logging callbacks, and the caller gets no
        // return value.
        launchJni(task = {
            Logger.debug("Cast.J.FastCast", "清空大屏批注")
            CastJni.clearServerNotation()
        }, success = {
            Logger.debug("Cast.J.FastCast", "清空批注成功")
        }, error = {
            Logger.error("Cast.J.FastCast", "清空批注失败")
        }, timeout = {
            Logger.error("Cast.J.FastCast", "清空批注操作超时失败")
        }, finally = {
            Logger.debug("Cast.J.FastCast", "清空批注流程结束")
        })
    }

    fun closeDiscovery() = CastJni.closeDiscovery()

    /**
     * 连接服务器
     * @param connectCode {@link String} 连接码
     */
    fun connectServer(connectCode: String) = connectServer(connectCode, "", 0)

    /**
     * 禁用投屏码服务器
     */
    fun disableCodeServer() {
        // Turning the switch off and then re-pushing sends an empty ip and port 0 to ConfigJni
        // straight away.
        UserSharedPreferences.instance.putBoolean("_key_code_server_switch", false)
        updateCodeServer()
    }

    /**
     * 断开服务器连接
     */
    fun disconnectServer(): Int {
        Logger.debug("Cast.J.User", "用户请求断开连接")
        return CastJni.disconnectServer()
    }

    /**
     * 降低码率
     */
    fun downgradeVideoBitrate(): Int {
        // Integer halving truncates: 5 becomes 2 and 1 becomes 0, after which the value stays 0;
        // the new value is returned.
        videoBitrate /= 2
        return videoBitrate
    }

    /**
     * 是否启用Debug模式
     *
     * @param enable
     */
    fun enableDebugMode(enable: Boolean) {
        // The same flag goes to both the capture bridge and the cast bridge.
        PrintScreenJni.enableDebugMode(enable)
        CastJni.enableDebugMode(enable)
    }

    /**
     * 调试使用，是否记录截屏发送的码流
     */
    fun enableDebugRecordCastStream(enable: Boolean) {
        PrintScreenJni.enableDebugRecordCastStream(enable)
    }

    /**
     * 调试使用，是否记录截屏回传的码流
     */
    fun enableDebugRecordReverseStream(enable: Boolean) {
        // Calls the same native switch as enableRecordReceivedStream.
        CastJni.enableRecordReceivedStream(enable)
    }

    /**
     * 切换是否记录接收端序号日志的开关
     */
    fun enableRecordReceivedRtpSeq(enable: Boolean) {
        CastJni.enableRecordReceivedRtpSeq(enable)
    }

    /**
     * 切换是否记录接收端序号时间戳的开关
     */
    fun enableRecordReceivedRtpSeqTS(enable: Boolean) {
        CastJni.enableRecordReceivedRtpSeqTS(enable)
    }

    /**
     * 调试使用，是否记录回传的码流
     */
    fun enableRecordReceivedStream(enable: Boolean) {
        CastJni.enableRecordReceivedStream(enable)
    }

    /**
     * 切换是否记录发送端序号日志的开关
     */
    fun enableRecordSentRtpSeq(enable: Boolean) {
        PrintScreenJni.enableRecordSentRtpSeq(enable)
    }

    /**
     * 切换是否记录发送端序号时间戳的开关
     */
    fun enableRecordSentRtpSeqTS(enable: Boolean) {
        PrintScreenJni.enableRecordSentRtpSeqTS(enable)
    }

    /**
     * 调试使用，是否记录截屏的码流
     */
    fun enableRecordSentStream(enable: Boolean) {
        PrintScreenJni.enableRecordSentStream(enable)
    }

    /**
     * 发送截屏数据
     *
     * @param byteBuffer
     * @param size
     * @param type
     */
    fun fastSendStream(byteBuffer: ByteBuffer, size: Int, type: Int) {
        // The buffer, size and type are passed to the native sender unchanged, with no checks at
        // this layer.
        PrintScreenJni.fastSendStream(byteBuffer, size, type)
    }

    /**
     * 获取热点名称
     */
    fun getHotspotDevice(localName: String, ip: String): String =
        CastJni.getHotspotDevice(localName, ip)

    /**
     * 检查平台版本
     */
    fun getManageAllVersion(): Int {
        return CastJni.getManageAllVersion()
    }

    /**
     * 获取播放SDK版本号
     */
    fun getPlaySdkVersion(): Int {
        return PlayerJni.getPlaySdkVersion()
    }

    /**
     * 获取服务器类型
     */
    fun getServerType(): Int {
        return CastJni.getServiceType()
    }

    /**
     * The metadata fields are assigned first, so getters see the new values even if a later native
     * step fails.
     */
    fun init(
        productType: String, versionName: String, buildTime: String, outputDir: String
    ) {
        Logger.debug("Cast.J.Debug", "应用缓存目录= $outputDir")
        CastManager.productType = productType
        CastManager.buildTime = buildTime
        CastManager.outputDir = outputDir
        // For example, outputDir "/data/app" gives "/data/app/cast" and "/data/app/printScreen".
        val cast = outputDir + File.separator + "cast"
        val printScreen = outputDir + File.separator + "printScreen"
        if (FileUtils.createOrExistsDirByPath(cast)) {
            Logger.debug("Cast.J.File", "Cast的调试输出目录 = $cast")
        }
        if (FileUtils.createOrExistsDirByPath(printScreen)) {
            // The native output directory is set only when the folder exists or was created.
            PrintScreenJni.setUpOutputDir(printScreen)
            Logger.debug("Cast.J.File", "PrintScreen的调试输出目录 = $printScreen")
        }
        // 按屏幕宽高计算截屏尺寸
        val size = ScreenResolution.INSTANCE.computeScaledResolution(screenWidth, screenHeight)

        // size[0] is the capture width and size[1] the height.
        PrintScreenJni.init(size[0], size[1])

        // The cast path is passed even when creating that directory failed.
        CastJni.initSdk(versionName, buildTime, cast)
        Logger.debug(
            "Cast.J.Debug", "当前App版本信息：$productType, $versionName, $buildTime"
        )
        // Pushes the stored code-server settings so the native side starts with them.
        updateCodeServer()
        // 初始化成功
        Logger.debug("Cast.J.Debug", "CastManager 初始化成功")
    }

    /**
     * 跳转一键投屏Activity
     *
     * @param act {@link Activity} 支持悬浮窗权限申请
     */
    fun jump2FastCast(act: FragmentActivity) {
        // 检查是否有悬浮窗权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                act
            )
        ) {
            // 申请悬浮窗权限
            CommonDialog().apply {
                setMessage(act.resources.getString(R.string.float_window_permission))
                // Sizes the dialog to 0.725 of the width it is measured against.
                setWidthRatio(0.725f)
                // Confirming only requests the permission; this branch never navigates, so the
                // method has to be called again after permission is granted.
                setPositiveButton(
                    act.resources.getString(R.string.confirm)
                ) { DebugManager.INSTANCE.requestOverlayPermission(act) }
            }.show(act.supportFragmentManager)
        } else { // 有权限，跳转页面
            // Reached on devices below API 23, where no overlay check is made, or when the
            // permission is already granted.
            Logger.debug("Cast.J.Function", "跳转到[快速投屏]")
            // 跳转活动
            AppRouter.navigate("/cast/FastCastActivity")
        }
    }

    /**
     * Unlike fast cast, no overlay permission is checked before navigating.
     */
    fun jump2ReverseCast() {
        Logger.debug("Cast.J.Function", "跳转到[反向传屏]")
        // 跳转活动
        AppRouter.navigate("/reverse/ReverseCastActivity")
    }

    fun openDiscovery() = CastJni.openDiscovery()

    /**
     * 暂停/继续快速投屏
     */
    fun pauseFastCast(paused: Boolean) {
        CastJni.pauseMiracast(paused)
    }

    /**
     * 刷新发送码流的分辨率
     */
    fun refreshPrintScreenSize() {
        val serverVersion = CastJni.getServerVersion()
        // A supported server version selects phone-ratio scaling; otherwise the fixed default
        // resolution is sent.
        printScreenAsPhoneRatio = ServerVersionChecker.isServerVersionSupported(serverVersion)
        // 是否使用等比缩放的宽高
        val size = if (printScreenAsPhoneRatio) {
            // 按屏幕宽高计算截屏尺寸
            ScreenResolution.INSTANCE.computeScaledResolution(screenWidth, screenHeight)
        } else {
            ScreenResolution.INSTANCE.getDefaultResolution()
        }
        // 更新发送的码流尺寸
        PrintScreenJni.updatePrintScreenSize(size[0], size[1])
    }

    fun refreshSADP() = CastJni.refreshGroupList()

    /**
     * 查询服务类型
     */
    fun requestServiceType() = CastJni.getServiceType()

    /**
     * 强制I帧
     */
    fun requestShareKeyFrame() {
        Logger.debug("Cast.J.ReverseCast", "手动调用强制I帧")
        CastJni.requestShareKeyFrame()
    }

    /**
     * 搜索可连接的服务器
     */
    fun scanAvailableServer(): String {
        return CastJni.getAvailableServer()
    }

    /**
     * 临时调试Debug日志
     */
    fun setTempDebug(enable: Boolean) {
        CastJni.setTempDebug(enable)
    }

    fun setUpReverseSize(x: Int, y: Int, width: Int, height: Int) {
        ConfigJni.setUpReverseSize(x, y, width, height)
    }

    fun showBitrate(enable: Boolean) {
        CastJni.showBitrate(enable)
    }

    fun showFrameRate(enable: Boolean) {
        CastJni.showFrameRate(enable)
    }

    fun showPacketLossRate(enable: Boolean) {
        CastJni.showPacketLossRate(enable)
    }

    fun showTimeDelay(enable: Boolean) {
        CastJni.showTimeDelay(enable)
    }

    fun startFastCast(): Int {
        Logger.debug(
            "Cast.J.Debug", "开始一键投屏:"
                    + "stream=" + RTDataManager.INSTANCE.streamPro
                    + ", mouse=" + RTDataManager.INSTANCE.mousePro
                    + ", reverse=" + RTDataManager.INSTANCE.reversePro
        )
        // initPro runs before the request, so the native side already holds this protocol choice
        // when miracastResq is called.
        CastJni.initPro(
            RTDataManager.INSTANCE.streamPro, RTDataManager.INSTANCE.mousePro, RTDataManager.INSTANCE.reversePro
        )

        // The native result code is logged and returned unchanged.
        val ret = CastJni.miracastResq()
        Logger.debug("Cast.J.FastCast", "投屏请求结果返回: $ret")
        return ret
    }

    /**
     * 开始播放
     * @param surface [Surface]
     *
     */
    fun startPlay(surface: Surface): Int {
        Logger.debug("Cast.J.ReverseCast", ">> 调用开始播放")
        // The decoder type comes from RTDataManager at the moment of the call.
        return PlayerJni.start(RTDataManager.INSTANCE.decodeType, surface)
    }

    fun startReverseCast(): Int {
        Logger.debug(
            "Cast.J.Debug", "开始反向传屏:"
                    + "stream=" + RTDataManager.INSTANCE.rStreamPro
                    + ", mouse=" + RTDataManager.INSTANCE.rMousePro
                    + ", reverse=" + RTDataManager.INSTANCE.rReversePro
        )
        // Uses the r-prefixed protocol set, which is separate from the one fast cast uses.
        CastJni.initPro(
            RTDataManager.INSTANCE.rStreamPro, RTDataManager.INSTANCE.rMousePro, RTDataManager.INSTANCE.rReversePro
        )
        return CastJni.shareResq()
    }

    fun stopFastCast(): Long {
        Logger.debug("Cast.J.FastCast", "停止投屏")
        return CastJni.stopMiracast()
    }

    /**
     * 停止播放
     */
    fun stopPlay(): Int {
        Logger.debug("Cast.J.ReverseCast", "<< 调用停止播放")
        return PlayerJni.stop()
    }

    /**
     * 反向投屏停止
     */
    fun stopReverseCast(): Long {
        val thread = Thread.currentThread()
        // The thread name is logged to show which thread asked to stop.
        Logger.debug("Cast.J.ReverseCast", "调用停止反向传屏 : ${thread.name}")
        return CastJni.stopShare()
    }

    /**
     * 同步时间戳
     *
     * @param timeTick 时间戳
     */
    fun syncServerTime(timeTick: Long) {
        // Both bridges receive the same tick, which keeps the cast and capture sides on one time
        // base.
        CastJni.syncServerTime(timeTick)
        PrintScreenJni.syncServerTime(timeTick)
    }

    /**
     * 更新投屏码服务器
     *
     * @param ip   服务器地址
     * @param port 服务器端口
     */
    fun updateCodeServer(ip: String, port: Int) {
        Logger.debug("Cast.J.User", "设置更新服务器地址:$ip:$port")
        UserSharedPreferences.instance.putString("_key_code_sever_ip", ip)
        UserSharedPreferences.instance.putInt("_key_code_sever_port", port)
        // All three keys are written before the re-push, so the private reader sees the new
        // address with the switch on.
        UserSharedPreferences.instance.putBoolean("_key_code_server_switch", true)
        updateCodeServer()
    }

    /**
     * 连接投屏码服务器上的设备
     * @param serverIp {@link String} 服务器地址
     * @param devicePort {@link Short} 设备端口
     */
    fun connectServer(serverIp: String, devicePort: Short) = connectServer("", serverIp, devicePort)

    /**
     * Both public overloads end here: the code form passes an empty ip and port 0, and the address
     * form passes an empty code. Device name and MAC come from RTDataManager.
     */
    private fun connectServer(
        connectCode: String,
        serverIp: String,
        devicePort: Short
    ): Int {
        Logger.debug(
            "Cast.J.User",
            "[设备连接] 信息:/ $connectCode / $serverIp:$devicePort ${RTDataManager.INSTANCE.clientMac}"
        )

        return CastJni.connectServer(
            connectCode,
            serverIp,
            devicePort,
            RTDataManager.INSTANCE.deviceName,
            RTDataManager.INSTANCE.clientMac
        )
    }

    private fun updateCodeServer() {
        // If the switch was never stored, the ConfigValues default decides whether the server is
        // on.
        val enable = UserSharedPreferences.instance.getBoolean("_key_code_server_switch", ConfigValues.INSTANCE.isEnableCodeServer)
        // When the switch is off, the stored ip and port are ignored and an empty ip with port 0
        // is sent.
        val ip = if (enable) UserSharedPreferences.instance.getString(
            "_key_code_sever_ip", ConfigValues.INSTANCE.getCodeServerIp()
        ) else ""
        val port = if (enable) UserSharedPreferences.instance.getInt(
            "_key_code_sever_port", ConfigValues.INSTANCE.getCodeServerPort()
        ) else 0
        // toShort keeps the low 16 bits, so a port such as 40000 arrives as -25536.
        ConfigJni.updateCodeServer(ip, port.toShort())
        Logger.debug("Cast.J.Debug", "更新投屏码服务器-> $ip:$port")
    }

    // 按小端序拆分为字节
    private fun intToBytes(value: Int) = byteArrayOf(
        (value and 0xFF).toByte(),
        (value shr 8 and 0xFF).toByte(),
        (value shr 16 and 0xFF).toByte(),
        (value shr 24 and 0xFF).toByte(),
    )

    /**
     * Starts at 0 and is changed only by downgradeVideoBitrate.
     */
    private var videoBitrate: Int = 0

    // 直接内存
    var screenDirectBuffer: ByteBuffer? = null
}
