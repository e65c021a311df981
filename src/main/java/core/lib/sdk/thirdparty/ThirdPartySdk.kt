package core.lib.sdk.thirdparty

import android.app.Application

/**
 * 第三方SDK初始化入口
 */
object ThirdPartySdk {
    fun init(app: Application) {
    }
}
