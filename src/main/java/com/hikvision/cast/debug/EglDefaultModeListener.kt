/*
 * Stores EGL timestamp mode 0 in RTDataManager when its button becomes checked and ignores
 * unchecking. The private constructor means the single shared instance comes from getInstance.
 */
package com.hikvision.cast.debug

import android.widget.CompoundButton
import com.hikvision.cast.manager.RTDataManager

internal class EglDefaultModeListener private constructor() : CompoundButton.OnCheckedChangeListener {
    companion object {
        private val instance = EglDefaultModeListener()

        fun getInstance(): EglDefaultModeListener {
            return instance
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            RTDataManager.INSTANCE.setUpEGLTimestampMode(0)
        }
    }
}
