/*
 * Runs the playback page of reverse screen casting. Each native call goes through launchJni, which
 * takes five blocks: the work, its result, an error, a timeout and a final block. The control,
 * voice and function methods only send a value and log the outcome. Starting playback posts a
 * filter event on success and tears down through stopPlay on error or timeout. Full shutdown
 * chains player stop, then reverse-cast stop, then a delayed finishReverseCast, each step started
 * from the previous step's final block, and reports to the view through the ReverseCtrlListener
 * given to the constructor.
 */
package com.hikvision.cast.reverse.view.widget

import android.view.Surface
import app.log2.Logger
import app.res2.router.AppRouter
import app.thread.delayWorkDefault
import com.hikvision.basic.jni.launchJni

import com.hikvision.cast.data.event.ReverseCastEvent
import com.hikvision.cast.event.UserStateEvent
import com.hikvision.cast.jni.CastJni
import com.hikvision.cast.manager.CastManager
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * APP 反向投屏 播放页控制器
 */
class PlayerController(
    private val iPlayerView: ReverseCtrlListener
) {

    /**
     * 主动共享 - 控制开关
     */
    fun ctrl(on: Boolean) {
        launchJni({
            Logger.debug(TAG_CTRL, "[控制开关] >> $on")
            CastJni.reverseCtrlShareOn(on)
        }, {
            Logger.debug(TAG_CTRL, "[控制开关] << $it")
        }, {
            Logger.debug(TAG_CTRL, "[控制开关] 异常:$it")
        }, {
            Logger.debug(TAG_CTRL, "[控制开关] 超时")
        }, {
            Logger.debug(TAG_CTRL, "[控制开关] -> 完成")
        })
    }

    /**
     * 声音开关
     */
    fun voice(on: Boolean) {
        launchJni({
            Logger.debug(TAG_VOICE, "[声音开关] >> $on")
            CastJni.voiceShareOn(on)
        }, {
            Logger.debug(TAG_VOICE, "[声音开关] << $it")
        }, {
            Logger.debug(TAG_VOICE, "[声音开关] 异常:$it")
        }, {
            Logger.debug(TAG_LIFE, "[声音开关] 超时")
        }, {
            Logger.debug(TAG_LIFE, "[声音开关] -> 完成")
        })
    }

    /**
     * 功能事件反控
     */
    fun funcCtrl(ctrlType: String) {
        // ctrlType is passed through unchanged; the result block is empty, so only an error, a
        // timeout or completion is logged.
        launchJni({
            CastJni.sendReverseFuncMsg(ctrlType)
        }, {

        }, {
            Logger.debug(TAG_CTRL, "功能反控事件[${ctrlType}]发送异常：$it")
        }, {
            Logger.debug(TAG_CTRL, "功能反控事件[${ctrlType}]发送超时！！！")
        }, {
            Logger.debug(TAG_CTRL, "功能反控事件[${ctrlType}]发送完成")
        })
    }

    // 初始化组件，并播放
    fun prepareAndPlay(surface: Surface) {
        launchJni({
            Logger.debug(TAG_LIFE, "[播放组件-初始化] >>")
            CastManager.startPlay(surface)
        }, {
            Logger.debug(TAG_LIFE, "[播放组件-初始化] << $it")
            // Only a successful start posts start_reverse_cast_filter on the reverse_cast_event
            // channel.
            LiveEventBus.get<ReverseCastEvent>("reverse_cast_event").post(ReverseCastEvent("start_reverse_cast_filter"))
        }, {
            Logger.error(TAG_LIFE, "[播放组件-初始化] 异常:$it")
            // Error and timeout both call stopPlay with toHome true, so a failed start ends on the
            // home route rather than the secondary page.
            stopPlay(true)
        }, {
            Logger.warn(TAG_LIFE, "[播放组件-初始化] 超时")
            stopPlay(true)
        }, {
            Logger.debug(TAG_LIFE, "[播放组件-初始化] -> 完成")
        })
    }

    // 结束播放，并退出播放页
    private fun stopPlay(toHome: Boolean) {
        launchJni({
            Logger.debug(TAG_LIFE, "[结束播放] >>")
            CastManager.stopPlay()
        }, {
            Logger.debug(TAG_LIFE, "[结束播放] << $it")
        }, {
            Logger.error(TAG_LIFE, "[结束播放] 异常:$it")
        }, {
            Logger.error(TAG_LIFE, "[结束播放] 超时")
        }, {
            // Page exit is done in the final block, after the outcome of the native stop has been
            // logged.
            exitPlayPage(toHome)
            Logger.debug(TAG_LIFE, "[结束播放] -> 完成")
        })
    }

    /**
     * 结束播放：停止播放 & 停止反向传屏
     */
    fun stopPlayAndReverse(toHome: Boolean, delay: Long) {
        // The view hears onError at once, on the calling path, before any native stop is launched.
        iPlayerView.onError()
        launchJni({
            Logger.debug(TAG_LIFE, "[播放组件-停止] >>")
            CastManager.stopPlay()
        }, {
            Logger.debug(TAG_LIFE, "[播放组件-停止] << $it")
        }, {
            Logger.error(TAG_LIFE, "[播放组件-停止] 异常:$it")
        }, {
            Logger.warn(TAG_LIFE, "[播放组件-停止] 超时")
        }, {
            Logger.debug(TAG_LIFE, "[播放组件-停止] -> 完成")
            // Reverse-cast stop starts only from this final block, so the player is stopped before
            // sharing is ended.
            stopReverseCast(toHome, delay)
        })
    }

    /**
     * 结束反向传屏
     */
    private fun stopReverseCast(toHome: Boolean, delay: Long) {
        // 0 停止反向传屏
        launchJni({
            Logger.debug(TAG_LIFE, "[结束共享] >>")
            CastManager.stopReverseCast()
        }, {
            Logger.debug(TAG_LIFE, "[结束共享] << $it")
        }, {
            Logger.error(TAG_LIFE, "[结束共享] 异常:$it")
        }, {
            Logger.warn(TAG_LIFE, "[结束共享] 超时")
        }, {
            // 1 延时返回
            Logger.debug(TAG_LIFE, "[结束共享] 停止延时: $delay")
            // Both the normal and the failure block of the delay call finishReverseCast, so the
            // page exits even if the delay fails.
            delayWorkDefault(delay, {
                finishReverseCast(toHome)
                Logger.debug(TAG_LIFE, "[结束共享] -> 完成")
            }, {
                finishReverseCast(toHome)
                Logger.debug(TAG_LIFE, "[结束共享] -> 异常 $it")
            })
        })
    }


    // 完成退出，返回界面
    private fun finishReverseCast(toHome: Boolean) {
        Logger.debug(TAG_LIFE, "[反向传屏] 退出完成")
        exitPlayPage(toHome)
        // exitPlayPage already called onConnected, so on this path the listener gets onConnected
        // and then onDisconnected.
        iPlayerView.onDisconnected()
    }

    // 退到二级页面，或者 首页
    private fun exitPlayPage(toHome: Boolean) {
        // With toHome true, a cast_user_logout event is posted on user_event and nothing is
        // navigated; with false, the app routes to /user/FunctionActivity.
        if (toHome) {
            Logger.debug(TAG_LIFE, "[结束播放页] to首页")
            LiveEventBus.get<UserStateEvent>("user_event").post(UserStateEvent("cast_user_logout"))
        } else {
            Logger.debug(TAG_LIFE, "[结束播放页] to二级页")
            AppRouter.navigate("/user/FunctionActivity")
        }
        // Reached on both branches, so every exit reports onConnected.
        iPlayerView.onConnected()
    }

    companion object {
        private const val TAG_LIFE = "Cast.J.ReverseCast"
        private const val TAG_CTRL = "Cast.J.ReverseCtrl"
        private const val TAG_VOICE = "Cast.J.ReverseVoice"
    }

}
