/*
 * Shows toasts from any thread. Every show method funnels into toast(), which drops null or empty
 * text and runs the display on the main thread, either directly or through a Handler post;
 * resource ids are resolved through AppEnvironment first. Showing a toast cancels the previous
 * one, and only showResLongToast uses LENGTH_LONG.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.context.AppEnvironment

/**
 * 全局Toast工具：任意线程调用，在主线程弹出；字符串或字符串资源id
 */
object ToastUtils {

    /**
     * Lazy, so the Handler is created only when a toast first comes from a background thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Written only inside the Runnable in toast(), so always on the main thread.
     */
    private var currentToast: Toast? = null

    @JvmStatic
    fun getCurrentToast(): Toast? = currentToast

    private fun toast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        // Nothing is shown and the toast currently on screen stays as it is.
        if (text.isNullOrEmpty()) return
        val action = Runnable {
            // Cancelling first means rapid calls replace each other instead of queuing up one
            // after another.
            currentToast?.cancel()
            currentToast = Toast.makeText(AppEnvironment.getContext(), text, duration).also { it.show() }
        }
        // On the main thread the toast shows before this returns; from other threads it is posted
        // and shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }

    private fun text(resId: Int): String = AppEnvironment.getString(resId)

    @JvmStatic fun show(text: Any?) = toast(text?.toString())
    @JvmStatic fun show(resId: Int) = toast(text(resId))
    @JvmStatic fun showToast(text: String?) = toast(text)
    @JvmStatic fun showToast(resId: Int) = toast(text(resId))
    @JvmStatic fun showText(text: String?) = toast(text)
    @JvmStatic fun showMessage(text: String?) = toast(text)
    @JvmStatic fun showHint(text: String?) = toast(text)
    @JvmStatic fun showDebugToast(text: String?) = toast(text)
    @JvmStatic fun showVerbose(text: String?) = toast(text)
    @JvmStatic fun showTip(resId: Int) = toast(text(resId))
    @JvmStatic fun showResource(resId: Int) = toast(text(resId))
    @JvmStatic fun showResToast(resId: Int) = toast(text(resId))
    @JvmStatic fun showResLongToast(resId: Int) = toast(text(resId), Toast.LENGTH_LONG)
    @JvmStatic fun showLoading(resId: Int) = toast(text(resId))
    @JvmStatic fun showInfo(text: String?) = toast(text)
    @JvmStatic fun showInfo(resId: Int) = toast(text(resId))
    @JvmStatic fun showSuccess(resId: Int) = toast(text(resId))
    @JvmStatic fun showSuccessToast(resId: Int) = toast(text(resId))
    @JvmStatic fun showWarning(text: String?) = toast(text)
    @JvmStatic fun showWarning(resId: Int) = toast(text(resId))
    @JvmStatic fun showError(text: Any?) = toast(text?.toString())
    @JvmStatic fun showError(resId: Int) = toast(text(resId))
    @JvmStatic fun showErrorToast(resId: Int) = toast(text(resId))
}
