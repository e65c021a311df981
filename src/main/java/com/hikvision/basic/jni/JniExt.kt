/*
 * Runs a suspending native-call block away from the caller, with a 30-second limit, and sends its
 * result to callbacks the caller supplies. Each launchJni overload fills in any missing callbacks,
 * using empty blocks or a toast of the timeout message, and passes everything to requestTryCatch.
 * requestTryCatch runs the task in a separate GlobalScope job and waits for it under withTimeout.
 * It then launches the success, error or timeout handler, followed by the finally block, each
 * through launchTimedDefault. A shared flag stops success from firing once the wait has failed.
 */
package com.hikvision.basic.jni

import android.util.Log
import app.dialog.ToastUtils
import app.thread.launchTimedDefault
import app.thread.launchTimedIo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Milliseconds, so a request is given up after 30 seconds.
 */
const val JNI_TIME_OUT = 30000L

fun <T> launchJni(
    task: suspend CoroutineScope.() -> T,
    success: suspend CoroutineScope.(T) -> Unit, //成功回调
    error: suspend CoroutineScope.(String) -> Unit, //失败回调
    timeout: suspend CoroutineScope.(String) -> Unit, //超时回调
    finally: suspend CoroutineScope.() -> Unit
) {
    launchTimedDefault {
        requestTryCatch(task, success, error, timeout, finally)
    }
}

fun <T> launchJni(
    task: suspend CoroutineScope.() -> T,
    success: suspend CoroutineScope.(T) -> Unit, //成功回调
    error: suspend CoroutineScope.(String) -> Unit, //失败回调
    timeout: suspend CoroutineScope.(String) -> Unit //超时回调
) {
    launchTimedDefault {
        requestTryCatch(task, success, error, timeout, {})
    }
}

fun <T> launchJni(
    task: suspend CoroutineScope.() -> T,
    success: suspend CoroutineScope.(T) -> Unit, //成功回调
    error: suspend CoroutineScope.(String) -> Unit, //失败回调
    finally: suspend CoroutineScope.() -> Unit
) {
    launchTimedDefault {
        requestTryCatch(task, success, error, { msg -> ToastUtils.show(msg) }, finally)
    }
}

fun <T> launchJni(
    task: suspend CoroutineScope.() -> T,
    success: suspend CoroutineScope.(T) -> Unit	//成功回调
) {
    launchTimedDefault {
        // Goes through the five-argument overload, so the work is wrapped in launchTimedDefault
        // twice; errors are ignored, and a timeout shows "请求超时" as a toast.
        launchJni(task, success, {}, { msg -> ToastUtils.show(msg) }, {})
    }
}

fun <T> launchJni(
    task: suspend CoroutineScope.() -> T,
    success: suspend CoroutineScope.(T) -> Unit,	//成功回调
    error: suspend CoroutineScope.(String) -> Unit,	//失败回调
) {
    launchTimedDefault {
        requestTryCatch(task, success, error, { msg -> ToastUtils.show(msg) }, {})
    }
}

private suspend fun <T> requestTryCatch(
    jniBlock: suspend CoroutineScope.() -> T,               //jni操作函数
    successBlock: suspend CoroutineScope.(T) -> Unit,        //成功后函数
    catchBlock: suspend CoroutineScope.(String) -> Unit,          //错误处理函数
    timeoutBlock: suspend CoroutineScope.(String) -> Unit,          //超时处理函数
    finallyBlock: suspend CoroutineScope.() -> Unit,    //finally 函数
) {  //捕捉异常
    coroutineScope {
        launchTimedIo { //启动协程
            // 标记是否已取消，默认 false，捕获到异常（如超时）时置为 true
            val cancelFlag = Ref.BooleanRef()
            // Held in a Ref so the async block and the catch branch read and write one shared
            // value.
            cancelFlag.element = false

            try {
                //在这里做超时控制，当超时到的时候会抛出异常
                withTimeout(JNI_TIME_OUT) {
                    // 在独立协程中执行 jni 调用，已取消时不再回调成功
                    GlobalScope.async {
                        withContext(Dispatchers.IO) {
                            val resp = jniBlock()
                            if (!cancelFlag.element) {
                                launchTimedDefault {
                                    successBlock(resp)
                                }
                            }
                        }
                    }.await()
                }
            } catch (e: Throwable) {
                // Set before the handlers are launched, so a task still running after a timeout
                // skips successBlock when it returns.
                cancelFlag.element = true
                launchTimedDefault {
                    if(e is TimeoutCancellationException) {
                        Log.d("Cast.J.Debug", "协程超时")
                        timeoutBlock("请求超时")
                    } else {
                        // Exceptions thrown by jniBlock come back through await and land here; a
                        // null message becomes the text "null".
                        catchBlock(e.message.toString())
                    }
                }
            } finally {
                // Launched on every path, whether the task succeeded, failed or timed out.
                launchTimedDefault {
                    finallyBlock()
                }
            }
        }
    }
}
