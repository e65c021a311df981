/*
 * Presenter for the discovery view that runs two cast-server requests through launchJni, each
 * passing five lambdas whose log messages mark the request, its result, an error, a timeout and
 * completion. getServiceType asks CastManager for the server's service type and stores it there;
 * logout pauses the view's search while disconnecting.
 */
package cast.user.presenter

import app.cast.common.mvp.BasePresenter
import app.cast.view.DiscoveryView
import app.cast.view.ServerSearchView
import app.log2.Logger
import com.hikvision.basic.jni.launchJni

import com.hikvision.cast.manager.CastManager

/**
 * 功能Presenter
 */
class FunctionPresenter : BasePresenter<DiscoveryView>(), ServerSearchView {

    override fun getServiceType() {
        launchJni({
            Logger.info("Cast.J.User", "[服务端类型] >>")
            // Resetting to -1 first means readers never see a stale type while the request runs;
            // only the result lambda overwrites it.
            CastManager.serviceType = -1
            CastManager.requestServiceType()
        }, {
            Logger.info("Cast.J.User", "[服务端类型] << $it")
            CastManager.serviceType = it
        }, { errMsg ->
            Logger.warn("Cast.J.User", "[服务端类型] 异常:$errMsg")
        }, {
            Logger.info("Cast.J.User", "[服务端类型] 超时")
        }, {
            Logger.info("Cast.J.User", "[服务端类型] -> 完成")
        })
    }

    override fun logout() {
        // Search is stopped before disconnecting and restarted only in the last lambda, so it
        // stays paused for the whole disconnect.
        view.stopSearch()
        launchJni({
            Logger.info("Cast.J.User", "--> [二级页面-登出] >>")
            CastManager.disconnectServer()
        }, {
            Logger.debug("Cast.J.User", "[二级页面-登出] << $it")
        }, { error ->
            Logger.debug("Cast.J.User", "[二级页面-登出] 异常:$error")
        }, {
            Logger.error("Cast.J.User", "[二级页面-登出] 超时")
        }, {
            view.startSearch()
            view.refresh()
            Logger.debug("Cast.J.User", "[二级页面-登出] -> 完成")
        })
    }
}
