/*
 * Starts xCrash crash capture for the application, writing crash logs into the given directory.
 */
package com.hikvision.cast.android

import android.app.Application
import xcrash.XCrash

/**
 * 启动最早阶段初始化的库：崩溃捕获(xCrash)，日志写入应用日志目录
 */
object LibListHolder {
    fun init(app: Application, logDir: String) {
        XCrash.init(app, XCrash.InitParameters().setLogDir(logDir))
    }
}
