/*
 * ARouter navigation that tracks the resumed activity through lifecycle callbacks registered by
 * init. Plain navigation uses that activity as its context, or the application context when none
 * is tracked. Result navigation, back and the exit dialog need a tracked activity and do nothing
 * without one.
 */
package app.res2.router

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.context.AppEnvironment
import app.res.StringResources
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.ref.WeakReference

/**
 * 页面路由：基于ARouter按路径跳转，记录栈顶页面用于结果跳转、返回与退出弹窗
 */
object AppRouter {

    /**
     * Weak, so the router does not keep a finished activity alive. It is set on each resume and
     * cleared only when that same activity is destroyed.
     */
    private var top: WeakReference<Activity>? = null
    private var exitDialog: AlertDialog? = null

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        // Using resume rather than create makes a page top again when the user returns to it.
        override fun onActivityResumed(activity: Activity) { top = WeakReference(activity) }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // Identity check: destroying an older activity after a newer one has resumed leaves
            // top pointing at the newer one.
            if (top?.get() === activity) top = null
        }
    }

    /**
     * 跟踪应用的栈顶页面，应用启动时调用
     */
    @JvmStatic
    fun init(app: Application) {
        // Until the first activity resumes after init, navigation uses the application context.
        top = null
        exitDialog = null
        app.registerActivityLifecycleCallbacks(callbacks)
    }

    private fun context(): Context = top?.get() ?: AppEnvironment.getContext()

    @JvmStatic
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation(context())
    }

    @JvmStatic
    fun navigate(request: RouteRequest) = navigate(context(), request)

    @JvmStatic
    fun navigate(context: Context, request: RouteRequest) {
        ARouter.getInstance().build(request.path).with(request.extras).withFlags(request.flags).navigation(context)
    }

    @JvmStatic
    fun navigateForResult(path: String, requestCode: Int) {
        // A result needs an Activity as caller, so with no tracked activity the request is
        // dropped.
        val activity = top?.get() ?: return
        ARouter.getInstance().build(path).navigation(activity, requestCode)
    }

    /**
     * 返回：finish为false时整个任务退到后台
     */
    @JvmStatic
    fun navigateBack(finish: Boolean) {
        val activity = top?.get() ?: return
        // moveTaskToBack(true) works from any activity in the task, not only from its root.
        if (finish) activity.finish() else activity.moveTaskToBack(true)
    }

    /**
     * 显示/关闭退出弹窗：确认则退出应用
     */
    @JvmStatic
    fun setExitDialogVisible(visible: Boolean) {
        // Any open dialog is dismissed first, so repeated calls never stack dialogs and
        // visible=false just closes it.
        exitDialog?.dismiss()
        exitDialog = null
        val activity = top?.get() ?: return
        if (!visible) return
        // Confirm calls finishAffinity on the tracked activity; the negative button only dismisses
        // the dialog.
        exitDialog = AlertDialog.Builder(activity)
            .setTitle(StringResources.tips)
            .setMessage(StringResources.press_again_to_exit)
            .setCancelable(false)
            .setPositiveButton(StringResources.confirm) { _, _ -> activity.finishAffinity() }
            .setNegativeButton(StringResources.cancel, null)
            .show()
    }
}
