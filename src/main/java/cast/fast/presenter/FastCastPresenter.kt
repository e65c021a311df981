package cast.fast.presenter

import app.cast.capture.ScreenRecordManager
import app.cast.control.RecordControl
import app.cast.control.RecordStateListener
import app.log2.Logger
import app.thread.delayWorkDefault
import app.thread.launchTimedDefault
import app.thread.launchTimedIo
import app.cast.common.mvp.BasePresenter
import app.res2.router.AppRouter
import com.hikvision.basic.jni.launchJni

import com.hikvision.cast.event.UserStateEvent
import com.hikvision.cast.manager.CastManager
import com.jeremyliao.liveeventbus.LiveEventBus

private const val TAG = "Cast.J.FastCast"

/**
 * Presenter for starting and stopping a fast cast session; each native call goes through launchJni
 * with success, error, timeout and finally handlers, and the view hears the outcome.
 */
class FastCastPresenter: BasePresenter<RecordStateListener>(), RecordControl {

    override fun release() {
        launchTimedIo {
        }
    }

    /**
     * Shows loading and releases the recorder before the native stop, then, however that call
     * ends, waits delayMs and runs endCastAndNavigate with toHome picking the destination.
     */
    override fun stopRequestCast(toHome: Boolean, delayMs: Long) {
        view.showLoading()
        releaseCastResources()
        launchJni({
            Logger.debug(TAG,"[结束投屏] >>")
            // The native result is turned into an Int so the success handler logs a plain code.
            CastManager.stopFastCast().toInt()
        },
        success = { code ->
            Logger.debug(TAG, "[结束投屏] << $code")
        },
        error = {
            Logger.debug(TAG, it)
        },
        timeout = {
            Logger.error(TAG, "[结束投屏] 超时")
        },
        finally = {
            launchTimedDefault {
                // Loading is dismissed here and again in endCastAndNavigate, so it closes before
                // the delay runs out.
                view.dismissLoading()
            }
            Logger.debug("Cast.J.ReverseCast", "[结束投屏] 停止延时: $delayMs")
            delayWorkDefault(
                delayMs,
                {
                    endCastAndNavigate(toHome)
                    Logger.debug(TAG, "[结束投屏] -> 完成")
                },
                {
                    endCastAndNavigate(toHome)
                    Logger.debug(TAG, "[结束投屏] -> 异常 $it")
                })
        })
    }


    override fun startRequestCast() {
        view.showLoading()
        launchJni({
            Logger.debug(TAG,"[发起投屏] >>")
            // The screen size is refreshed before the native start is requested.
            CastManager.refreshPrintScreenSize()
            CastManager.startFastCast()
        },
        success = {code ->
            Logger.debug(TAG, "[发起投屏] << $code")
            when (code) {
                -1 -> {
                    // A code of -1 starts an immediate stop with no delay that returns home;
                    // loading stays up until that stop finishes.
                    stopRequestCast(true, 0)
                }
                // A code of 2 ends with onRecordStop; any other code is only logged here.
                2 -> {
                    view.dismissLoading()
                    view.onRecordStop()
                }
            }
        },
        error = {
            view.dismissLoading()
            Logger.debug(TAG, "[发起投屏] 异常:$it")
            view.onRecordCancel()
        },
        timeout = {
            view.dismissLoading()
            Logger.debug(TAG, "[发起投屏] 超时")
            view.onRecordCancel()
        },
        finally = {
            Logger.debug(TAG, "[发起投屏] -> 完成")
        })
    }

    private fun releaseCastResources() {
        ScreenRecordManager.releaseRecorder()
    }

    /**
     * Stops recording, then either posts "cast_user_logout" on the "user_event" bus when toHome is
     * true or routes to the function page, and finally notifies the view.
     */
    private fun endCastAndNavigate(toHome: Boolean) {
        view.dismissLoading()
        ScreenRecordManager.stopRecording()
        if (toHome) {
            Logger.debug(TAG, "[结束投屏] to首页")
            LiveEventBus.get<UserStateEvent>("user_event").post(UserStateEvent("cast_user_logout"))
        } else {
            Logger.debug(TAG, "[结束投屏] to二级页")
            AppRouter.navigate("/user/FunctionActivity")
        }
        view.onRecordStart()
    }

}
