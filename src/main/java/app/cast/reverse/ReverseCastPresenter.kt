/*
 * Drives reverse casting through CastManager by running each native start or stop call with
 * launchJni, passing callbacks for the returned code, an error, a timeout and completion, and
 * reporting outcomes to the ShareListener view. A start result of -1 chains into stopRequestShare.
 */
package app.cast.reverse

import app.log2.Logger
import app.cast.common.mvp.BasePresenter
import app.res2.router.AppRouter
import app.share.control.ShareController
import app.share.control.ShareListener
import com.hikvision.basic.jni.launchJni

import com.hikvision.cast.event.UserStateEvent
import com.hikvision.cast.manager.CastManager
import com.jeremyliao.liveeventbus.LiveEventBus

class ReverseCastPresenter : BasePresenter<ShareListener>(), ShareController {


    /**
     * 启动共享
     */
    override fun requestShare() {
        launchJni({
            Logger.debug(TAG, "[发起共享] >>")
            CastManager.startReverseCast()
        }, {
            Logger.debug(TAG, "[发起共享] << $it")
            // Only codes 2, 0 and -1 are handled; any other returned value leaves the view
            // unchanged.
            when (it) {
                2 -> view.onPauseShare()
                0 -> view.onStopShare()
                // 使用默认超时结束共享并回到首页
                -1 -> stopRequestShare(true, 0)
            }
        }, {
            // The error and timeout callbacks both end in onStartShare, so the view is handled the
            // same way whichever one fired.
            Logger.error(TAG, "[发起共享] 异常: $it")
            view.onStartShare()
        }, {
            Logger.warn(TAG, "[发起共享] 超时")
            view.onStartShare()
        }, {
            Logger.debug(TAG, "[发起共享] -> 完成")
        }
        )
    }

    /**
     * 结束共享[jumpRoot]跳转首页
     */
    override fun stopRequestShare(jumpRoot: Boolean, timeout: Long) {
        launchJni({
            Logger.verbose(TAG, "[结束共享] >>")
            CastManager.stopReverseCast().toInt()
        }, {
            Logger.debug(TAG, "[结束共享] << $it")
        }, {
            Logger.error(TAG, "[结束共享] 异常:$it")
        }, {
            Logger.error(TAG, "[结束共享] 超时")
        }, {
            // Navigation and onResumeShare sit in the last callback, not the result one, so they
            // do not depend on the code stopReverseCast returns; jumpRoot true posts a
            // cast_user_logout event instead of routing to the function page.
            if (jumpRoot) {
                Logger.debug(TAG, "[结束共享] to首页")
                LiveEventBus.get<UserStateEvent>("user_event").post(UserStateEvent("cast_user_logout"));
            } else {
                Logger.debug(TAG, "[结束共享] to二级页")
                AppRouter.navigate("/user/FunctionActivity")
            }
            view.onResumeShare()
        })

    }

    companion object {
        private const val TAG = "Cast.J.ReverseCast"
    }

}
