/*
 * Hosts the reverse-cast screen: a TextureView that shows the incoming video, a PlayerCtrlLayout
 * control panel, and a draggable button that brings back the folded panel. When the TextureView's
 * texture becomes available it is wrapped in a Surface and handed to the PlayerController
 * presenter through attachSurface. Control and voice sharing requests go through the presenter,
 * while the on/off state of each share lives only in the panel's two switches. Events arriving on
 * the "reverse_cast_play_event" bus keep those switches in step, show toasts, handle reconnects
 * and end the cast. The view is its own LifecycleOwner: attaching moves it to CREATED and
 * detaching to DESTROYED, and that lifecycle owns the bus observer.
 */
package com.hikvision.cast.reverse.view.widget

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.dialog.ToastUtils

import app.log2.Logger
import com.hikvision.cast.android.R
import app.res.ids.StringResources
import app.res.ids.ViewIds
import app.thread.launchTimedDefault
import com.hikvision.basic.jni.launchJni

import com.hikvision.basic.utils.screenHeight
import com.hikvision.cast.data.event.NativeCastEvent
import com.hikvision.cast.data.event.ReverseCastEvent
import com.hikvision.cast.manager.CastManager
import com.hikvision.frame.view.DialogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.math.abs

/**
 * Handles the ReverseCtrlListener callbacks (stream state, connect, disconnect, error) and the
 * panel's button clicks. The lint suppression covers show_btn's touch listener, which consumes
 * every touch itself instead of going through performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class PlayerView : ConstraintLayout, ReverseCtrlListener, LifecycleOwner,
    PlayerCtrlLayout.CtrlListener {

    /**
     * With no primary constructor, the property initializers run before this body, so
     * lifecycleRegistry already exists when initListeners registers the bus observer. Inflating
     * with this as root attaches the layout's children to this view. The presenter is created
     * before initListeners because the listeners call into it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.player_view, this)
        this.ctrl_layout = root.findViewById(ViewIds.layout_control)
        this.show_btn = root.findViewById(ViewIds.layout_control_show_btn)
        this.player_surface = root.findViewById(ViewIds.v_player)

        presenter = PlayerController(this)

        initListeners()
    }

    /**
     * Mirrors the two-argument constructor; a change to one has to be made in both.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val root = LayoutInflater.from(context).inflate(R.layout.player_view, this)
        this.ctrl_layout = root.findViewById(ViewIds.layout_control)
        this.show_btn = root.findViewById(ViewIds.layout_control_show_btn)
        this.player_surface = root.findViewById(ViewIds.v_player)

        presenter = PlayerController(this)

        initListeners()
    }

    private val player_surface: TextureView
    private val ctrl_layout: PlayerCtrlLayout
    private val show_btn: ImageButton
    /**
     * A value of 0F means no position has been recorded yet. The first ACTION_DOWN on show_btn
     * stores its y here, and onFoldClick moves the button back to that spot.
     */
    private var initialButtonY: Float = 0F
    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     */
    private var surface: Surface? = null
    /**
     * Moved only by onAttachedToWindow and onDetachedFromWindow.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Created on the first onError and reused after that; onDisconnected dismisses it and sets it
     * back to null.
     */
    private var dialog: AlertDialog? = null

    private val presenter: PlayerController

    /**
     * The panel switches are the only record of whether sharing is on. resendSharesAfterReconnect
     * reads them to decide what to request again.
     */
    private fun isCtrlSwitchOn(): Boolean {
        return ctrl_layout.isCtrlChecked()
    }

    private fun isVoiceSwitchOn(): Boolean {
        return ctrl_layout.isVoiceChecked()
    }

    /**
     * Only changes the switch and sends nothing. It is used when a bus event confirms or rejects
     * control sharing, and when the user turns control off.
     */
    private fun applyReverseCtrlSwitch(enable: Boolean) {
        Logger.debug("Cast.J.ReverseCtrl", "共享反控设置:" + enable)
        ctrl_layout.setCtrlChecked(enable)
    }

    private fun applyVoiceSwitch(enable: Boolean) {
        ctrl_layout.setVoiceChecked(enable)
    }

    // 重连成功后主动重发共享请求
    private fun resendSharesAfterReconnect() {
        // Voice is resent only when CastManager.serviceType is 0, the same condition onVoiceClick
        // needs. Control is resent for any service type. The switches still hold their state from
        // before the drop, because event 6007 only hides the surface.
        if (CastManager.serviceType == 0) {
            // 判断共享声音开关
            if (isVoiceSwitchOn()) {
                // 主请求声音共享
                Logger.debug("Cast.J.ReverseVoice", "[重连重发]共享声音消息")
                presenter.voice(true)
            }
        }

        Logger.debug("Cast.J.ReverseCtrl", "isCtrlBtnSwitchOn()--------" + isCtrlSwitchOn())
        if (isCtrlSwitchOn()) {
            // 主请求控制共享
            Logger.debug("Cast.J.ReverseCtrl", "[重连重发]共享控制消息")
            presenter.ctrl(true)
        }
    }

    /**
     * 结束反向传屏
     */
    fun finishReverseCast(needFinishActivity: Boolean, delay: Long = 0L) {
        // Most callers keep the default delay of 0. Events 9031 and 9032 pass 2000L.
        presenter.stopPlayAndReverse(needFinishActivity, delay)
    }

    /**
     * The switch is changed before the request is sent. If the request fails, event 9003 turns the
     * switch back off.
     */
    private fun setVoiceShare(enable: Boolean) {
        applyVoiceShare(enable)
        presenter.voice(enable)
    }

    private fun applyVoiceShare(enable: Boolean) {
        Logger.debug("Cast.J.ReverseVoice", "共享声音设置:" + enable)
        applyVoiceSwitch(enable)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun setHasStream(hasStream: Boolean) {
        // GONE takes the TextureView out of layout entirely, not just out of sight.
        launchTimedDefault {
            if (hasStream) {
                player_surface.visibility = View.VISIBLE
            } else {
                player_surface.visibility = View.GONE
            }
        }
    }

    override fun startPlay() {
        Logger.debug("Cast.J.Player", "[反向传屏]开始播放")
        setHasStream(true)
    }

    /**
     * Does nothing until a Surface exists. The texture callback calls it again once the Surface is
     * created, so an early call still leads to playback.
     */
    fun attachSurface() {
        surface?.let {
            presenter.prepareAndPlay(it)
        }
    }

    /**
     * The two directions work differently. Turning off flips the switch at once and sends
     * ctrl(false). Turning on only sends the request, and the switch turns on later, when event
     * 9011 arrives.
     */
    override fun onCtrlClick() {

        if (isCtrlSwitchOn()) {
            ToastUtils.showInfo(StringResources.cmd_control_share_close_str)
            applyReverseCtrlSwitch(false)
            presenter.ctrl(false)

        } else {
            setControlShareEnabled(true)
        }
    }

    /**
     * Voice sharing is offered only when serviceType is 0. In any other case a warning is shown
     * and the switch stays as it is.
     */
    override fun onVoiceClick() {
        if (CastManager.serviceType == 0) {
            if (isVoiceSwitchOn()) {
                ToastUtils.showInfo(StringResources.cmd_voice_share_close_str)
                setVoiceShare(false)
            } else {
                setVoiceShare(true)
            }
        } else {
            ToastUtils.showWarning(StringResources.cmd_voice_share_nonsupport_str)
        }
    }

    override fun onExitClick() {
        Logger.debug("Cast.J.ReverseCast", "手动 >> 退出反向传屏")
        // The manual exit passes false for needFinishActivity, unlike the logout and fatal-error
        // events.
        finishReverseCast(false)
    }

    override fun onHomeClick() {
        // The presenter receives the key by name: "home" here and "back" in onBackClick.
        presenter.funcCtrl("home")
    }

    override fun onBackClick() {
        presenter.funcCtrl("back")
    }

    /**
     * A y of 0F means the button has never been touched, so it stays where it is. Otherwise it
     * returns to its first recorded spot, however far it was dragged.
     */
    override fun onFoldClick() {
        ctrl_layout.visibility = View.GONE
        show_btn.visibility = View.VISIBLE

        if (initialButtonY != 0F) {
            show_btn.y = initialButtonY
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattaching after a detach does not restart the lifecycle, because a registry that has
        // reached DESTROYED stays there.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        Logger.debug("Cast.J.Player", "PlayerView.TextureView 开始显示 ${visibility}")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        Logger.debug("Cast.J.Player", "PlayerView.TextureView 移除显示")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        Logger.debug("Cast.J.ReverseCast", "反响传屏界面:${measuredWidth}, ${measuredHeight}")

        if (measuredWidth != 0 && measuredHeight != 0) {
        }
    }

    override fun onConnected() {
        // Asks the other reverse-cast listeners to apply their "stop_reverse_cast_filter" handling
        // once the connection is up.
        LiveEventBus.get<ReverseCastEvent>("reverse_cast_event").post(ReverseCastEvent("stop_reverse_cast_filter"))
    }

    override fun onDisconnected() {
        // An exception from dismiss is ignored. The finally block still clears the field, so the
        // next onError builds a new dialog.
        try {
            val dialog = dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {

        } finally {
            this.dialog = null
        }
    }

    /**
     * Reuses the existing dialog, so repeated errors show it again instead of stacking new ones.
     */
    override fun onError() {
        val dialog = dialog

        if (dialog == null) {
            this.dialog = DialogUtils.showLoadingDialog(context)
        } else if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Sends the request only. The switch follows later, when event 9011 or 9012 arrives.
     */
    private fun setControlShareEnabled(enable: Boolean) {
        presenter.ctrl(enable)
    }

    private fun initListeners() {

        player_surface.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // The new Surface wraps the texture. Its release in onSurfaceTextureDestroyed is
                // paired with this creation.
                this@PlayerView.surface = Surface(surface)
                attachSurface()
                Logger.debug("Cast.J.Player", "PlayerView.TextureView初始化成功")
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            // Returning true leaves release of the SurfaceTexture to the TextureView; the wrapped
            // Surface is released here.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                this@PlayerView.surface?.release()
                this@PlayerView.surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        }

        // Dispatches on eventId, and any ID not listed is ignored. needFinishActivity is true for
        // 7001, 5013, 6006, 9030, 9004 and 9005, and false for the other ending events.
        LiveEventBus.get("reverse_cast_play_event", NativeCastEvent::class.java)
            .observe(this, object : Observer<NativeCastEvent> {
                override fun onChanged(event: NativeCastEvent) {
                    when (event.eventId) {
                        // 7001 退出登录消息
                        7001 -> {
                            Logger.debug("Cast.J.ReverseCast", "<反向传屏> 收到用户登出消息")
                            finishReverseCast(true)
                        }

                        // 5012 sdk内部错误，请稍后重试
                        5012 -> {
                            Logger.debug("Cast.J.ReverseCast", "<反向传屏> 内部错误，请稍后重试")
                            ToastUtils.showError(StringResources.http_error_sdk_error)
                            finishReverseCast(false)
                        }
                        // 5013 内部错误，请检查网络或重启服务端
                        5013 -> {
                            Logger.debug("Cast.J.ReverseCast", "<反向传屏> 内部错误，请检查网络或重启服务端")
                            ToastUtils.showError(StringResources.http_error_sdk_error_logout)
                            finishReverseCast(true)
                        }

                        // 6006 重连失败
                        6006 -> {
                            ToastUtils.showError(StringResources.cmd_reconnect_failed_str)
                            finishReverseCast(true)
                        }
                        // 正在重连
                        6007 -> {
                            // Only the video is hidden here. The share switches are left alone so
                            // that 6008 can resend them.
                            setHasStream(false)
                            ToastUtils.showLoading(StringResources.cmd_reconnecting_str)
                        }
                        // 重连成功，重发
                        6008 -> {
                            setHasStream(true)
                            resendSharesAfterReconnect()
                            ToastUtils.showSuccess(StringResources.cmd_reconnect_success_str)
                        }
                        // 传屏结束，界面需要关闭
                        9001 -> {
                            ToastUtils.showError(StringResources.cmd_reverse_stop_str)
                            finishReverseCast(false)
                        }
                        // 声音分享失败
                        9003 -> {
                            ToastUtils.showError(StringResources.cmd_voice_share_failed_str)
                            // Resets the switch without sending a new request.
                            applyVoiceShare(false)
                        }
                        // 声音分享开启成功
                        9002 -> {
                            ToastUtils.showSuccess(StringResources.cmd_voice_share_success_str)
                            applyVoiceShare(true)
                        }
                        // 进入ppt模式
                        9009 -> {
                            ToastUtils.showInfo(StringResources.cmd_enter_ppt_module_str)
                        }
                        // 退出ppt模式
                        9010 -> {
                            ToastUtils.showInfo(StringResources.cmd_exit_ppt_module_str)
                        }
                        // 反向控制开启成功
                        9011 -> {
                            ToastUtils.showSuccess(StringResources.cmd_control_share_success_str)
                            // Confirms the request sent by onCtrlClick or by the reconnect resend,
                            // and only now turns the switch on.
                            applyReverseCtrlSwitch(true)
                        }
                        // 反向控制开启失败
                        9012 -> {
                            Logger.debug("Cast.J.ReverseCtrl", "反向控制开启失败")
                            applyReverseCtrlSwitch(false)
                        }
                        // 长时间没有收到视频数据
                        9013 -> {
                            ToastUtils.showError(StringResources.no_stream_longtime_str)
                            finishReverseCast(false)
                        }
                        // 反向传屏异常
                        9030 -> {
                            ToastUtils.showError(StringResources.cmd_reverse_cast_exception_str)
                            finishReverseCast(true)
                        }
                        // 被拒绝共享
                        9031 -> {
                            ToastUtils.showWarning(StringResources.cmd_reverse_cast_refuse_str)
                            finishReverseCast(false,2000L)
                        }
                        // 达到限制，被拒绝共享
                        9032 -> {
                            // The text is read and logged but not shown as a toast.
                            val refuseToastStr = context.getString(StringResources.cmd_reverse_cast_refuse_limit_str)
                            Logger.debug("Cast.J.ReverseCast", refuseToastStr)
                            finishReverseCast(false,2000L)
                        }
                        // 共享模块异常
                        9004 -> {
                            ToastUtils.showError(StringResources.cmd_exception_share_module_str)
                            finishReverseCast(true)
                        }
                        // 镜像模块异常
                        9005 -> {
                            ToastUtils.showError(StringResources.cmd_exception_mirror_module_str)
                            finishReverseCast(true)
                        }
                    }
                }
            })

        //  布置一下反向控制区域，设置用于回调的大小
        ctrl_layout.bringToFront()
        // Posted so that the view and panel sizes are read after layout, not during construction,
        // when width and height are still 0.
        ctrl_layout.post(object : Runnable {
            override fun run() {
                Logger.debug("Cast.J.Debug", "反向传屏大小: " + width + "/" + height + " , 反向控制区的大小为: " + ctrl_layout.width + "/" + ctrl_layout.height)
                CastManager.setUpReverseSize(
                    width,
                    height,
                    ctrl_layout.width,
                    ctrl_layout.height
                )
            }
        })
        ctrl_layout.setOnCtrlListener(this)

        // These locals are captured by the listener, so they carry drag state from one touch event
        // to the next.
        var startY = 0f
        var touchDownRawY = 0f
        var isDragging = false

        show_btn.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownRawY = event.rawY
                        isDragging = false

                        // 保存初始位置
                        if (initialButtonY == 0f) {
                            initialButtonY = v.y
                        }
                    }

                    else -> {
                        // Every action other than ACTION_DOWN comes here, including ACTION_UP. A
                        // release can therefore still move the button one last time.
                        val moveY = event.rawY

                        if (isDragging) {
                            // Example: startY 400, touch down at rawY 600, current rawY 700 gives
                            // newY 500. The result is clamped to the range from 50 to screenHeight
                            // minus the button height minus 50. With a screen height of 2000 and a
                            // button height of 100, the upper limit is 1850.
                            var newY = startY + moveY - touchDownRawY
                            val bottomLimit = screenHeight - v.measuredHeight - 50f

                            if (newY < 50f) newY = 50f
                            if (newY > bottomLimit) newY = bottomLimit

                            v.y = newY
                        } else {
                            // The first move beyond 30 pixels starts the drag and takes startY
                            // from the button's current y. That first step is not clamped.
                            if (abs(moveY - touchDownRawY) > 30) {  // 30px 的拖动阈值
                                isDragging = true
                                startY = show_btn.y
                                v.y = startY + moveY - touchDownRawY
                            }
                        }
                    }
                }

                // A release that never crossed the threshold counts as a tap, and the tap reopens
                // the panel.
                if (event.actionMasked == MotionEvent.ACTION_UP && !isDragging) {
                    ctrl_layout.visibility = View.VISIBLE
                    show_btn.visibility = View.GONE
                }
                // Every event is consumed, so no click listener on show_btn would ever run.
                return true
            }
        })

        // Asks the native layer for the server type. For type 0 or 6 the back button is disabled.
        // Errors and timeouts are only logged, so the button keeps its current state.
        launchJni(
            task = {
                CastManager.getServerType()
            },
            success = { serverType ->
                if (serverType == 0 || serverType == 6) {
                    ctrl_layout.setBackBtnEnable(false)
                }
            },
            error = {
                Logger.error("Cast.J.Error", "CastManager.getServerType()出错")
            },
            timeout = {
                Logger.error("Cast.J.Error", "CastManager.getServerType()超时")
            })
    }
}
