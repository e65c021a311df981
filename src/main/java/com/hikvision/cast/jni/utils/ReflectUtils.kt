/*
 * Reads TextureView's private mNativeWindow field by reflection. It walks up from the runtime
 * class to TextureView, then returns the field's value as a Long, or -1 if the field is missing or
 * cannot be accessed.
 */
package com.hikvision.cast.jni.utils

import android.view.TextureView

object ReflectUtils {

    fun<E : TextureView> getNativeWindowPtr(obj: E): Long {
        var clazz: Class<*>? = obj.javaClass
        // The bound on E guarantees that TextureView is an ancestor, so the loop stops there.
        while (clazz != TextureView::class.java) {
            clazz = clazz?.superclass
        }
        return try {
            val filed = clazz?.getDeclaredField("mNativeWindow")
            filed?.isAccessible = true
            filed?.get(obj) as Long
        } catch (e : NoSuchFieldException) {
            e.printStackTrace()
            -1L
        } catch (e : IllegalAccessException) {
            e.printStackTrace()
            -1L
        }
    }


}
