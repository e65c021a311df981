/*
 * Runs a fast screen cast and reacts to its events. On view setup it checks the user token. On
 * success it asks the presenter to request a cast, takes a bright-screen wake lock and adds a
 * floating stub view. Bus events on "print_screen_event" build a CastParams from the event's size
 * and frame rate, then start, restart, retune or stop ScreenRecordManager. Native events on
 * "reverse_cast_play_event" are handled only while CastManager.status holds the value set in
 * onStart; most of them end the cast through presenter.finishCast or fill the metrics overlay.
 * onDestroy releases the wake lock and removes the stub view.
 */
package com.hikvision.cast.fast.view.act

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaFormat
import android.os.Build
import android.os.PowerManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ids.ViewIds
import androidx.lifecycle.Observer
import app.context.AppEnvironment
import app.dialog.CircleDialog
import app.dialog.ToastUtils
import app.thread.ActivityUtils
import app.thread.launchTimedDefault
import app.thread.launchTimedIo
import app.config.AppConfig
import cast.touch.ClickToggleDetector
import app.core.cast.fast.R
import app.cast.control.RecordControl
import app.cast.control.RecordStateListener
import cast.fast.presenter.FastCastPresenter
import app.cast.capture.ScreenRecordManager
import cast.debug.DebugManager
import app.log2.Logger
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.basic.utils.ActivityHelper
import com.hikvision.basic.utils.CastLogger
import com.hikvision.basic.utils.UserSharedPreferences
import com.hikvision.basic.widget.dialog.common.CommonDialog
import com.hikvision.cast.data.event.NativeCastEvent
import com.hikvision.cast.data.event.PrintScreenEvent
import com.hikvision.cast.jni.CastJni
import com.hikvision.cast.manager.CastManager
import com.hikvision.cast.manager.RTDataManager
import com.hikvision.cast.monitor.FloatWindowManager
import com.hikvision.cast.nfc.NfcMvpAppCompatActivity
import com.hikvision.frame.title.widget.CommonTitleBar
import com.hikvision.recorder.CodecUtils
import com.hikvision.recorder.config.AudioEncodeConfig
import com.hikvision.recorder.config.CastParams
import com.hikvision.recorder.config.VideoEncodeConfig
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 简介：快速投屏窗口
 */

@Route(path = "/cast/FastCastActivity")
class FastCastActivity : NfcMvpAppCompatActivity<RecordControl>(), RecordStateListener {

    /**
     * Created and acquired only in the token-success callback, so it stays null when the token
     * check fails; onDestroy releases it only if it is still held.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Set by onRecordStop and dismissed by native event 5101; each onRecordStop call replaces the
     * reference with a new dialog.
     */
    private var castDialog: CircleDialog? = null

    /**
     * Filled on an IO coroutine in initView from preferences or the first matching encoder;
     * createRecordConfig writes an empty codec name while these are still null.
     */
    private var videoEncoderName: String? = null
    private var audioEncoderName: String? = null

    /**
     * Starts false, so the first tap on btn_recordStream turns stream recording on and shows the
     * stop label.
     */
    private var recordingDebug = false
    /**
     * Last config built by the record-open or orientation events; startCapture can restart
     * recording only once this is non-null.
     */
    private var recordConfig: CastParams? = null
    private val wakeLockTag = "wake_lock_tag"
    /**
     * Changed by one per tap on the frame-rate buttons and passed straight to ScreenRecordManager;
     * createRecordConfig takes its own frameRate parameter, which shadows this field.
     */
    private var frameRate = 20
    /**
     * Each view is looked up by findViewById once, on first access, so none of these may be
     * touched before the layout from getLayoutId is inflated.
     */
    private val layout_castMetrics by lazy { findViewById<View>(ViewIds.layout_castMetrics) }
    private val tv_metricFrameRate by lazy { findViewById<TextView>(ViewIds.tv_metricFrameRate) }
    private val tv_metricBitRate by lazy { findViewById<TextView>(ViewIds.tv_metricBitRate) }
    private val tv_metricLoss by lazy { findViewById<TextView>(ViewIds.tv_metricLoss) }
    private val tv_metricDelay by lazy { findViewById<TextView>(ViewIds.tv_metricDelay) }
    private val bar_fastCast by lazy { findViewById<CommonTitleBar>(ViewIds.bar_fastCast) }
    private val btn_fast_cast by lazy { findViewById<Button>(ViewIds.btn_fast_cast) }
    private val btn_increaseFrameRate by lazy { findViewById<View>(ViewIds.btn_increaseFrameRate) }
    private val btn_decreaseFrameRate by lazy { findViewById<View>(ViewIds.btn_decreaseFrameRate) }
    private val btn_decreaseResolution by lazy { findViewById<View>(ViewIds.btn_decreaseResolution) }
    private val layout_debug by lazy { findViewById<View>(ViewIds.layout_debug) }
    private val btn_forceKeyFrame by lazy { findViewById<View>(ViewIds.btn_forceKeyFrame) }
    private val btn_recordStream by lazy { findViewById<Button>(ViewIds.btn_recordStream) }
    private val only_one_cast_check_box by lazy { findViewById<View>(ViewIds.only_one_cast_check_box) }
    private val layout_only_one_cast by lazy { findViewById<View>(ViewIds.layout_only_one_cast) }
    /**
     * The recorder listener's start callback closes this screen through ActivityUtils.safeFinish.
     */
    override fun onRecordStart() {
        Logger.debug("Cast.J.FastCast", "[投屏]退出界面")
        ActivityUtils.safeFinish(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fast_cast
    }

    /**
     * Shows a non-cancelable dialog whose only button ends the cast with finishCast(false); the
     * dialog is kept in castDialog so native event 5101 can dismiss it.
     */
    override fun onRecordStop() {
        castDialog = CircleDialog(this).apply {
            createDialog(0.6f)
            setMessage(getString(R.string.cast_access_content))
            setCancelable(false)
            setNegativeButton(getString(R.string.cast_access_cancel)) {
                presenter.finishCast(false)
            }
        }
        castDialog?.show()
    }

    /**
     * Builds the encode parameters for one capture: AVC video at the given size, plus AAC audio
     * only when audio recording is supported. A frame rate of zero or less falls back to 20, so an
     * event with frameRate 0 gives 20 and one with 30 keeps 30.
     */
    private fun createRecordConfig(width: Int, height: Int, frameRate: Int): CastParams {
        val enableMic = AppConfig.getInstance().settingConfig.audioRecordSupported
        val config = CastParams.Companion.build(fun CastParams.() {
            setFlag(true)
            videoConfig = VideoEncodeConfig.Companion.build(fun VideoEncodeConfig.() {
                this.width = width
                this.height = height
                this.frameRate = if (frameRate > 0) frameRate else 20
                // 4 * 1024 * 1024 = 4,194,304 bit/s, the same value the YELLOW downgrade level
                // sets, so that level restores the starting bitrate.
                this.bitrate = 4 * 1024 * 1024
                this.gop = 200
                // Empty when the encoder lookup in initView has not finished yet or found nothing.
                this.codecName = videoEncoderName ?: ""
                this.mimeType = MediaFormat.MIMETYPE_VIDEO_AVC
                this.timestampMode = RTDataManager.INSTANCE.eglTimestampMode
            })
        })
        // isEnabled and audioConfig are set only in this branch; without mic support they keep the
        // builder's defaults.
        if (enableMic) {
            config.isEnabled = enableMic
            config.audioConfig = AudioEncodeConfig.Companion.build(fun AudioEncodeConfig.() {
                setMimeType(MediaFormat.MIMETYPE_AUDIO_AAC)
                this.codecName = audioEncoderName ?: ""
                // 96 * 1000 = 96,000 bit/s at 48 * 1000 = 48,000 Hz.
                this.bitRate = 96 * 1000
                this.sampleRate = 48 * 1000
            })
        }
        return config
    }

    /**
     * Stateless listener that only dismisses its dialog, so a single object serves every dialog
     * that uses it.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Acts only when ScreenRecordManager reports no recording; while a recording runs, the method
     * returns without doing anything.
     */
    private fun checkForceKeyFrame() {
        if (!ScreenRecordManager.isRecording()) {
            Log.d("test1227", "强制I帧失败")
            // The dialog is built on this activity. It appears only when a forced key frame is
            // requested while no recording is running, and the cast is then ended.
            val builder = AlertDialog.Builder(this@FastCastActivity)
            builder.setMessage(AppEnvironment.getString(R.string.force_key_frame_failed_and_stop))
            builder.setPositiveButton(AppEnvironment.getString(R.string.confirm),
                    DismissClickListener)
            builder.show()
            // Runs right after the dialog is shown, without waiting for the user to press the
            // button.
            presenter.finishCast(false)
        }
    }

    /**
     * Sets up the overlay, title bar, encoder lookup, buttons and debug toggles, then checks the
     * user token and registers the bus observers.
     */
    override fun initView() {
        super.initView()

        // The metrics overlay is hidden when all four flags are off; otherwise it is raised above
        // its siblings so it draws on top.
        if (!RTDataManager.INSTANCE.showFrameRate && !RTDataManager.INSTANCE.showBitrate &&
            !RTDataManager.INSTANCE.showTimeDelay && !RTDataManager.INSTANCE.showPacketLossRate
        ) {
            layout_castMetrics.visibility = View.GONE
        } else {
            layout_castMetrics.bringToFront()
        }

        // Visibility set here also decides what the 9101 handler writes, because it updates only
        // the views that are visible.
        tv_metricFrameRate.visibility = if (RTDataManager.INSTANCE.showFrameRate) View.VISIBLE else View.GONE
        tv_metricBitRate.visibility = if (RTDataManager.INSTANCE.showBitrate) View.VISIBLE else View.GONE
        tv_metricLoss.visibility = if (RTDataManager.INSTANCE.showPacketLossRate) View.VISIBLE else View.GONE
        tv_metricDelay.visibility = if (RTDataManager.INSTANCE.showTimeDelay) View.VISIBLE else View.GONE

        // 替换中间的文字为设备名称
        bar_fastCast.centerTextView.text = RTDataManager.INSTANCE.deviceName
        // Only title-bar action 2 opens the stop confirmation; every other action is ignored.
        bar_fastCast.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                if (action == 2) {
                    showStopConfirmDialog()
                }
            }
        })

        // 读取编码器名称，没有可用的视频编码器时退出
        launchTimedIo {
            // The saved preference wins; CodecUtils is asked only when it is empty, and its first
            // AVC encoder is used.
            videoEncoderName =
                UserSharedPreferences.instance.getString("_key_encoder_name_video_avc",
                    "")
            if (videoEncoderName.isNullOrEmpty()) {
                val encoders = CodecUtils.findEncoders("video/avc")
                if (encoders.isNotEmpty()) {
                    videoEncoderName = encoders[0].name ?: ""
                }
            }
            // When no video encoder is found, the toast and finish run in a separate
            // launchTimedDefault block, while this IO block goes on to look up the audio encoder.
            if (videoEncoderName.isNullOrEmpty()) {
                launchTimedDefault {
                    ToastUtils.showError(R.string.device_not_support_mirroring)
                    ActivityUtils.safeFinish(this@FastCastActivity)
                }
            }
            // A missing audio encoder does not close the screen; the audio config then gets an
            // empty codec name.
            audioEncoderName =
                UserSharedPreferences.instance.getString("_key_encoder_name_audio_aac",
                    "")
            if (audioEncoderName.isNullOrEmpty()) {
                val encoders =
                    CodecUtils.findEncoders("audio/mp4a-latm")
                if (encoders.isNotEmpty()) {
                    audioEncoderName = encoders[0].name ?: ""
                }
            }
        }

        // 退出投屏界面
        btn_fast_cast.setOnClickListener {
            // Blocks repeat taps for 800 ms so finishCast is not sent twice by a double tap.
            it.isClickable = false
            presenter.finishCast(false)
            it.postDelayed({
                it.isClickable = true
            }, 800)
        }

//        清晰度控制
        btn_increaseFrameRate.setOnClickListener {
            // The prefix operator updates the field before the call, so from 20 one tap sends 21
            // and the field stays 21.
            ScreenRecordManager.setFrameRate(++frameRate)
        }
        btn_decreaseFrameRate.setOnClickListener {
            ScreenRecordManager.setFrameRate(--frameRate)
        }
        // Restarts recording with the stored recordConfig as it is, through startCapture.
        btn_decreaseResolution.setOnClickListener {
            startCapture()
        }

//        调试模块
        ClickToggleDetector(bar_fastCast).setListener(object : ClickToggleDetector.ToggleListener {
            override fun onToggle(show: Boolean) {
                if (show) {
                    layout_debug.visibility = View.VISIBLE
                    layout_castMetrics.visibility = View.VISIBLE
                    tv_metricFrameRate.visibility = View.VISIBLE
                    tv_metricBitRate.visibility = View.VISIBLE
                    tv_metricLoss.visibility = View.VISIBLE
                    tv_metricDelay.visibility = View.VISIBLE
                } else {
                    layout_castMetrics.visibility = View.GONE
                }
                CastManager.setTempDebug(show)
            }
        })
        btn_forceKeyFrame.setOnClickListener {
            // Same 800 ms tap guard as the cast button; checkForceKeyFrame ends the cast when no
            // recording is running.
            btn_forceKeyFrame.isClickable = false
            ToastUtils.showText("[投屏调试] 手动触发强制I帧")
            checkForceKeyFrame()
            btn_forceKeyFrame.postDelayed({
                btn_forceKeyFrame.isClickable = true
            }, 800)
        }
        btn_recordStream.setOnClickListener {
            btn_recordStream.isClickable = false
            // Flips the flag, relabels the button to match, and passes the new state to
            // CastManager.
            recordingDebug = !recordingDebug
            if (recordingDebug) {
                btn_recordStream.text = "停止录制"
            } else {
                btn_recordStream.text = "重新录制"
            }
            Logger.debug("Cast.J.Debug", "[投屏调试] 录制码流: $recordingDebug")
            CastManager.enableDebugRecordCastStream(recordingDebug)
            it.postDelayed({
                it.isClickable = true
            }, 800)
        }

        // The checkbox's enabled state serves as the exclusive-mode switch: it starts off, and
        // each tap on the row flips it and sends the new value to CastJni on an IO coroutine.
        only_one_cast_check_box.isEnabled = false
        layout_only_one_cast.setOnClickListener {
            only_one_cast_check_box.isEnabled = !only_one_cast_check_box.isEnabled
            launchTimedIo {
                CastJni.exclusiveModeOn(only_one_cast_check_box.isEnabled)
            }
        }

        // 检查用户状态
        DebugManager.INSTANCE.checkUserToken({
            presenter.startRequestCast()
            // 获取wakeLock保活
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // A SCREEN_BRIGHT wake lock keeps the screen on at full brightness while casting.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, wakeLockTag)
            Logger.debug("Cast.J.Debug", "[投屏]获取wakeLock，显示悬浮窗")
            try {
                // 3 * 60 * 1000 = 180,000 ms, so the lock lets go by itself after three minutes
                // even if onDestroy never runs.
                wakeLock?.acquire(3 * 60 * 1000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            FloatWindowManager.addStubView()
        }, {
            Logger.debug("Cast.J.User", "[投屏]登录信息失效，请重新登录: $it")
            ToastUtils.showError(R.string.login_info_invalid)
            onRecordCancel()
        })

        // Called whatever the token result is, so the observers exist even on the failure path.
        registerEventReceivers()
    }

    /**
     * Also reached from the token-failure callback above; in both cases the home page is opened
     * through DebugManager.
     */
    override fun onRecordCancel() {
        DebugManager.INSTANCE.openHomePage(this)
    }

    /**
     * Used by both the title bar and the back key. Confirm ends the cast with finishCast(false);
     * cancel has no handler and only closes the dialog.
     */
    private fun showStopConfirmDialog() {
        CommonDialog().apply {
            setTitle(this@FastCastActivity.resources.getString(R.string.tips))
            setWidthRatio(0.725f)
            setMessage(this@FastCastActivity.resources.getString(R.string.stop_cast_confirm))
            setPositiveButton(this@FastCastActivity.resources.getString(R.string.confirm)) {
                presenter.finishCast(false)
            }
            setNegativeButton(this@FastCastActivity.resources.getString(R.string.cancel), null)
            show(supportFragmentManager)
        }
    }

    /**
     * Called on the record-start-success event. It switches the button to the stop label and, when
     * asked and on API 26 or newer, sends a HOME intent so the launcher comes forward while
     * recording goes on.
     */
    fun onCastStarted(needJumpToHome: Boolean) {
        Logger.debug("Cast.J.FastCast", "开始快速投屏 --> [${System.currentTimeMillis()}]")
        btn_fast_cast.setText(R.string.stop_cast)
        if (needJumpToHome && android.os.Build.VERSION.SDK_INT >= 26) {
            val home = Intent()
            home.action = "android.intent.action.MAIN"
            home.addCategory("android.intent.category.HOME")
            startActivity(home)
            Logger.debug("Cast.J.FastCast", "显示桌面：[${System.currentTimeMillis()}]")
        }
    }

    /**
     * Restarts with the last built config; when none exists yet, it only logs.
     */
    private fun startCapture() {
        recordConfig?.let {
            ScreenRecordManager.restartRecording(it)
        } ?: Logger.debug("Cast.J.FastCast", "抓屏参数为空")
    }

    /**
     * Both observers take this activity as lifecycle owner, so events are delivered to it only
     * while it is active and the observers go away when it is destroyed.
     */
    private fun registerEventReceivers() {
        // 录屏相关消息
        LiveEventBus.get("print_screen_event", PrintScreenEvent::class.java)
                .observe(this, Observer { event ->
                    when (event.name) {
                        "filter_record_cancel" -> {
                            ToastUtils.showToast(R.string.cancel_record)
                        }
                        "filter_config_i_frame" -> {
                            Logger.debug("Cast.J.FastCast", "收到 [强制I帧] 消息")
                            checkForceKeyFrame()
                        }
                        "filter_record_open" -> {
                            Logger.debug("Cast.J.FastCast",
                                    "收到 [开始录屏] 消息 --> ${Thread.currentThread().name}")
                            // The config is rebuilt from the event's size and frame rate, kept for
                            // later restarts, and passed to startRecording with RTDataManager's
                            // record mode; then the loading view is closed.
                            recordConfig = createRecordConfig(event.width, event.height, event.frameRate)
                            recordConfig?.let {
                                ScreenRecordManager.startRecording(this, it, RTDataManager.INSTANCE.recordMode)
                            }
                            dismissLoading()
                        }
                        "filter_record_stop" -> {
                            Logger.debug("Cast.J.FastCast", "收到 [结束录屏] 消息")
                            ScreenRecordManager.stopRecording()
                        }
                        "filter_config_downgrade" -> {
                            Logger.debug("Cast.J.FastCast",
                                    "收到 [录制降级] 消息: ${event.downgradeLevel}")
                            // Levels map to bitrates: GREEN gives 6 * 1024 * 1024 = 6,291,456,
                            // YELLOW gives 4,194,304, and ORANGE and RED both give 2,097,152. Any
                            // other level leaves the bitrate unchanged.
                            val level = event.downgradeLevel
                            if (level == PrintScreenEvent.DOWNGRADE_LEVEL_GREEN) {
                                ScreenRecordManager.setBitrate(4 * 1024 * 1024 + 2 * 1024 * 1024)
                            } else if (level == PrintScreenEvent.DOWNGRADE_LEVEL_YELLOW) {
                                ScreenRecordManager.setBitrate(4 * 1024 * 1024)
                            } else if (level == PrintScreenEvent.DOWNGRADE_LEVEL_ORANGE) {
                                ScreenRecordManager.setBitrate(2 * 1024 * 1024)
                            } else if (level == PrintScreenEvent.DOWNGRADE_LEVEL_RED) {
                                ScreenRecordManager.setBitrate(2 * 1024 * 1024)
                            }
                        }
                        "filter_config_frame_rate" -> {
                            Logger.debug("Cast.J.FastCast",
                                    "收到 [帧率/码率改变] 消息: ${event.iFrameRate}/${event.bitRate}")
                            // Only the bitrate is applied; iFrameRate appears only in the log.
                            ScreenRecordManager.setBitrate(event.bitRate)
                        }
                        "filter_record_cause_error" -> {
                            Logger.debug("Cast.J.Recorder", "录屏发生异常")
                            // A recorder error ends the cast with the true flag, unlike the
                            // user-initiated stops, which pass false.
                            presenter.finishCast(true)
                        }
                        "filter_record_start_success" -> {
                            Logger.debug("Cast.J.Recorder", "开始录制")
                            onCastStarted(event.needJumpToHome)
                        }
                        "filter_screen_orientation" -> {
                            Logger.debug("Cast.J.FastCast", "restart w = ${event.width}  h = ${event.height}")
                            // Rotation rebuilds the config with the new width and height before
                            // the restart, so the capture follows the new size.
                            recordConfig = createRecordConfig(event.width, event.height, event.frameRate)
                            startCapture()
                        }
                        "filter_record_stop_success" -> {
                            // After a confirmed stop, the presenter is released.
                            presenter.release()
                        }
                        "filter_permission_reject" -> {
                            Logger.debug("Cast.J.Recorder", "录屏权限被拒绝")
                            presenter.finishCast(false)
                        }
                        "filter_config_voice" -> {
                            Logger.debug("Cast.J.FastCast",
                                    "收到 [录制声音] 消息: ${event.isVoiceOn}")
                        }
                    }
                })
        // 投屏过程中的原生消息，仅在投屏状态下处理
        LiveEventBus.get("reverse_cast_play_event", NativeCastEvent::class.java)
                .observe(this, Observer { event ->
                    if (CastManager.status != 1200) {
                        return@Observer
                    }
                    // Event ids 12001, 12002 and 12003 are ignored. Every other id first closes
                    // the app's other tasks through ActivityHelper, then runs its own branch below.
                    // This includes the metrics id 9101 and the reconnect ids.
                    if (event.eventId != 12001 && event.eventId != 12003 && event.eventId != 12002) {
                        ActivityHelper.finish(this)
                        when (event.eventId) {
                            5012 -> {
                                Logger.warn("Cast.J.FastCast", "一键投屏 >>> 内部错误，请稍后重试")
                                ToastUtils.showError(R.string.http_error_sdk_error)
                                presenter.finishCast(false)
                            }
                            5013 -> {
                                Logger.warn("Cast.J.FastCast", "一键投屏 >>> 内部错误，请检查网络或重启服务端")
                                ToastUtils.showError(R.string.http_error_sdk_error_logout)
                                btn_fast_cast.setText(R.string.http_error_cast_error)
                                presenter.finishCast(true)
                            }
                            5101 -> {
                                Logger.debug("Cast.J.FastCast", "<<< 显示端选择[同意]投屏")
                                castDialog?.dismiss()
                            }
                            5102 -> {
                                Logger.debug("Cast.J.FastCast", "<<< 显示端选择[拒绝]投屏")
                                launchTimedDefault {
                                    ToastUtils.showToast(R.string.cmd_fast_cast_refuse_str)
                                }
                                presenter.finishCast(false)
                            }
                            7001 -> {
                                Logger.debug("Cast.J.FastCast", "一键投屏 >>> 收到用户登出消息")
                                presenter.finishCast(true)
                            }
                            // 帧率、码率、丢包率、延时
                            9101 -> {
                                // The message is expected as four comma-separated fields: frame
                                // rate, bitrate, loss and delay. For example "25,4096000,0.5,30"
                                // shows "25fps", "4096", "0.5%" and "30ms". A message with any
                                // other field count is ignored.
                                val arr = event.eventMsg.split(",")
                                if (arr.size == 4) {
                                    launchTimedDefault {
                                        if (tv_metricFrameRate.visibility == View.VISIBLE) {
                                            tv_metricFrameRate.text = arr[0] + "fps"
                                        }
                                        if (tv_metricBitRate.visibility == View.VISIBLE) {
                                            tv_metricBitRate.text = (arr[1].toInt() / 1000).toString()
                                        }
                                        if (tv_metricLoss.visibility == View.VISIBLE) {
                                            tv_metricLoss.text = arr[2] + "%"
                                        }
                                        if (tv_metricDelay.visibility == View.VISIBLE) {
                                            tv_metricDelay.text = arr[3] + "ms"
                                        }
                                    }
                                }
                            }
                            8012 -> {
                                Logger.debug("Cast.J.FastCast", "一键投屏 >>> 停止投屏")
                                presenter.finishCast(false)
                                ToastUtils.showWarning(R.string.cmd_fast_cast_stop_str)
                            }
                            8013 -> {
                                Logger.debug("Cast.J.FastCast", "一键投屏 >>> 拒绝投屏异常")
                                ToastUtils.showWarning(R.string.cmd_fast_cast_refuse_str)
                            }
                            9020 -> {
                                CastLogger.instance.logError("Cast.J.FastCast",
                                        getString(R.string.cmd_cast_exception_str))
                                presenter.finishCast(true)
                            }
                            9021 -> {
                                Logger.debug("Cast.J.FastCast", "一键投屏 >>> 拒绝投屏，权限关闭")
                                ToastUtils.showWarning(R.string.cmd_fast_cast_refuse_str)
                                // Unlike the other refusals, this one calls stopRequestCast with a
                                // 2000 ms argument instead of finishCast.
                                presenter.stopRequestCast(false, 2000L)
                            }
                            // 重连
                            6006 -> {
                                Logger.debug("Cast.J.FastCast", "一键投屏 >>> 重连失败")
                                // A failed reconnect closes the loading view opened by 6007, then
                                // ends the cast with the true flag.
                                dismissLoading()
                                presenter.finishCast(true)
                                ToastUtils.showError(R.string.cmd_reconnect_failed_str)
                            }
                            6007 -> {
                                // The loading view stays up until a 6008 success or a 6006 failure
                                // dismisses it.
                                showLoading()
                                ToastUtils.showInfo(R.string.cmd_reconnecting_str)
                            }
                            6008 -> {
                                dismissLoading()
                                ToastUtils.showSuccess(R.string.cmd_reconnect_success_str)
                            }
                        }
                    }
                })
    }

    /**
     * Resets the temporary debug flag, frees the wake lock if still held, and removes the floating
     * stub view added after the token check.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("Cast.J.FastCast", "[投屏]destroy，释放wakeLock，移除悬浮窗")
        CastManager.setTempDebug(false)
        try {
            // The hold check skips release when the token check failed or the three-minute timeout
            // already freed the lock; any exception from release is caught and printed.
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        FloatWindowManager.removeStubView()
    }

    // 监听硬件back按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back opens the stop confirmation instead of the default back handling, so leaving the
        // screen needs a confirmed stop.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showStopConfirmDialog()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onStart() {
        super.onStart()
        // The screen is forced to portrait, and the status value that gates the native-event
        // observer is set on every start.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        CastManager.status = 1200
    }

    /**
     * Supplies FastCastPresenter as the presenter class to the base activity; every presenter call
     * in this screen goes to it.
     */
    override fun presenterClass() = FastCastPresenter::class.java
}
