/*
 * Starts the app-update SDK once with the Application and passes the update agent it yields to the
 * about screen's static fields.
 */
package core.lib.sdk.thirdparty

import android.app.Application
import com.hikvision.appupdate.api.init.UpdateSdkInit
import com.hikvision.appupdate.update.constant.Constant
import display.interactive.appabout.AboutLauncher

/**
 * 第三方SDK初始化入口：应用升级SDK，其升级代理供关于页面的检查更新使用
 */
object ThirdPartySdk {
    fun init(app: Application) {
        // A null result from UpdateSdkInit.init returns early, leaving AboutLauncher's agent and
        // flag unchanged.
        val updateSdkHelper = UpdateSdkInit.init(app) ?: return
        AboutLauncher.updateAgent = updateSdkHelper.getInstance(app.packageName, Constant.PLATFORM_ANDROID)
        // The update check is switched on only when getInstance actually produced an agent.
        AboutLauncher.updateEnabled = AboutLauncher.updateAgent != null
    }
}
