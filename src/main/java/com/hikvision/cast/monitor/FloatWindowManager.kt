/*
 * Shows and removes two system overlay windows, a capture stub and a floating monitor view,
 * through the app's WindowManager. Each view is kept in its own nullable field, which is cleared
 * when the view is removed or when adding it throws. Each add method first removes its earlier
 * view, so calling it again replaces the window instead of stacking a second one. Each view gets
 * its own LayoutParams and later hands them back to updateFloatLayout, which picks the window by
 * comparing params identity. Text updates are posted to the floating view and dropped while it is
 * absent.
 */
package com.hikvision.cast.monitor

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import app.context.AppEnvironment
object FloatWindowManager {

    /**
     * Read once when the object is first used, so AppEnvironment must already hold a context by
     * then.
     */
    private val windowManager = AppEnvironment.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var floatView: MonitorFloatView? = null
    private var stubView: CaptureStubView? = null

    fun removeStubView() {
        stubView?.let {
            // Removes the view at once rather than later; clearing the field afterwards makes a
            // second call do nothing.
            windowManager.removeViewImmediate(it)
            stubView = null
        }
    }

    fun removeFloatView() {
        floatView?.let {
            windowManager.removeViewImmediate(it)
            floatView = null
        }
    }

    fun addStubView() {
        removeStubView()
        val params = WindowManager.LayoutParams()
        params.packageName = AppEnvironment.getContext().packageName
        // NOT_TOUCH_MODAL lets touches outside the view reach windows behind it, NOT_FOCUSABLE
        // keeps key input elsewhere, and LAYOUT_NO_LIMITS lets the window extend past the screen
        // edges.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        // From API 26 on, overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE. Without the overlay permission, addView throws and the catch below clears
        // the field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.END or Gravity.BOTTOM  // gravity描述的是控件自身在屏幕上的显示位置
        params.dimAmount = 0.0f
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.x = 0  // x,y描述的是控件在坐标系中的偏移位置
        params.y = 0
        // The field is set before addView and cleared again if adding throws, so it never keeps
        // a view that was never attached.
        stubView = CaptureStubView(AppEnvironment.getContext(), params)
        try {
            windowManager.addView(stubView, params)
        } catch (e: Exception) {
            e.printStackTrace()
            stubView = null
        }
    }

    /**
     * Shows the floating monitor window (a MonitorFloatView) above the stub's corner.
     */
    fun addFloatView() {
        removeFloatView()
        val params = WindowManager.LayoutParams()
        params.packageName = AppEnvironment.getContext().packageName
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With BOTTOM gravity, y counts up from the bottom edge, so the window sits 300 px above
        // the bottom.
        params.y = 300
        floatView = MonitorFloatView(AppEnvironment.getContext(), params)
        try {
            windowManager.addView(floatView, params)
        } catch (e: Exception) {
            e.printStackTrace()
            // This follows addStubView: the field is reset when adding fails, so later calls see
            // no view.
            floatView = null
        }
    }

    /**
     * Shows the text in the floating monitor window, on the main thread; nothing while it is not shown.
     */
    fun updateFloatInfo(info: String) {
        floatView?.let { it.post { it.setInfo(info) } }
    }

    /**
     * Moves the window whose params these are: the stub's, else the floating monitor's.
     */
    fun updateFloatLayout(params: WindowManager.LayoutParams) {
        (if (params === stubView?.windowParams) stubView else floatView)?.let {
            // The comparison is by reference, so an equal but separate params object routes to the
            // floating view; if the chosen view is null, nothing is moved.
            windowManager.updateViewLayout(it, params)
        }
    }

}
