/*
 * Shows toasts from any thread by posting messages to a handler on the main looper. Each public
 * method tags a message with a normal or error code, and the handler calls the matching ToastUtils
 * method. Messages are processed in the order they are posted.
 */
package com.hikvision.cast.jni

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.dialog.ToastUtils

object CastUIManager {

    private const val SHOW_NORMAL_TOAST = 10001
    private const val SHOW_ERROR_TOAST = 10002

    /**
     * Binding to the main looper makes handleMessage run on the main thread whichever thread sends
     * the message.
     */
    private val uiHandler = ToastHandler(Looper.getMainLooper())

    @JvmStatic
    fun errorToast(message: String) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one for
        // each toast.
        uiHandler.sendMessage(Message.obtain().apply {
            what = SHOW_ERROR_TOAST
            obj = message
        })
    }

    @JvmStatic
    fun normalToast(message: String) {
        uiHandler.sendMessage(Message.obtain().apply {
            what = SHOW_NORMAL_TOAST
            obj = message
        })
    }

    private class ToastHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages with any other what code are ignored.
            when(msg.what) {
                SHOW_NORMAL_TOAST -> {
                    val obj = msg.obj
                    // Messages whose obj is not a String are dropped without showing anything.
                    if (obj is String) {
                        ToastUtils.show(obj)
                    }
                }
                SHOW_ERROR_TOAST -> {
                    val obj = msg.obj
                    if (obj is String) {
                        ToastUtils.showError(obj)
                    }
                }
            }
        }
    }
}
