/*
 * Reads the screen's width, height and density from the context supplied by AppEnvironment. The
 * size getters query the window manager's default display on every access, so nothing is cached,
 * and they return raw pixels.
 */
@file:JvmName("ScreenUtils")

package com.hikvision.basic.utils

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import app.context.AppEnvironment
/*
 * 屏幕相关
 */

/**
 * 获取屏幕宽度，取不到时返回 -1
 */
val screenWidth: Int
    get() {
        val wm = AppEnvironment.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm?.let {
            val size = Point()
            // getRealSize exists only from API 17, so older devices fall back to getSize, which
            // leaves out system decoration areas such as the navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                it.defaultDisplay.getRealSize(size)
            } else {
                it.defaultDisplay.getSize(size)
            }
            return size.x
        }
        return -1
    }

/**
 * 获取屏幕的高度，取不到时返回 -1
 */
val screenHeight: Int
    get() {
        val wm = AppEnvironment.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm?.let {
            val size = Point()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                it.defaultDisplay.getRealSize(size)
            } else {
                it.defaultDisplay.getSize(size)
            }
            // The size follows the current rotation: a 1080x2340 portrait display gives x=1080 and
            // y=2340, and the two values swap in landscape.
            return size.y
        }
        return -1
    }

/**
 * 获取屏幕像素密度
 */
val densityDpi: Int
    get() = AppEnvironment.getContext().resources.displayMetrics.densityDpi
