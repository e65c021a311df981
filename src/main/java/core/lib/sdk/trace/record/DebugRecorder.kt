/*
 * Sends each tagged message to the app log through Logger.info.
 */
package core.lib.sdk.trace.record

import app.log2.Logger

/**
 * 关键节点记录（启动、息屏、关闭等），写入日志
 */
object DebugRecorder {
    @JvmStatic
    fun record(tag: String, msg: String) = Logger.info(tag, msg)
}
