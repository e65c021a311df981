/*
 * Reads an EditText's text with surrounding whitespace trimmed; only a non-empty result counts as
 * a valid name.
 */
package core.shared.cast.user.util

import android.widget.EditText

/**
 * 设备名称输入：去掉首尾空格后的名称，非空才有效
 */
object DeviceNameInput {

    fun getText(editText: EditText): String = editText.text.toString().trim()

    fun isValid(editText: EditText): Boolean = getText(editText).isNotEmpty()
}
