/*
 * Builds a platform AlertDialog inside a DialogFragment from values set before show: title,
 * message, up to two buttons, outside-touch cancelling and an optional width as a share of the
 * screen width. The values live in plain fields and are read when the dialog is created and
 * started.
 */
package com.hikvision.basic.widget.dialog.common

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 通用提示弹窗：标题、内容、确认/取消按钮，宽度按屏幕比例
 */
class CommonDialog : DialogFragment() {

    private var title: String? = null
    private var message: String? = null
    private var widthRatio = 0f
    private var canceledOnTouchOutside = true
    private var positive: Pair<String, View.OnClickListener?>? = null
    private var negative: Pair<String, View.OnClickListener?>? = null

    fun setTitle(title: String) { this.title = title }
    fun setMessage(message: String) { this.message = message }
    fun setWidthRatio(ratio: Float) { widthRatio = ratio }
    fun setCanceledOnTouchOutside(cancel: Boolean) { canceledOnTouchOutside = cancel }
    fun setPositiveButton(text: String, listener: View.OnClickListener?) { positive = text to listener }
    fun setNegativeButton(text: String, listener: View.OnClickListener?) { negative = text to listener }

    fun show(manager: FragmentManager) = show(manager, "CommonDialog")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        // Each button forwards to its listener with a null view, and the AlertDialog dismisses
        // itself after the click.
        positive?.let { (text, listener) -> builder.setPositiveButton(text) { _, _ -> listener?.onClick(null) } }
        negative?.let { (text, listener) -> builder.setNegativeButton(text) { _, _ -> listener?.onClick(null) } }
        return builder.create().apply { setCanceledOnTouchOutside(canceledOnTouchOutside) }
    }

    override fun onStart() {
        super.onStart()
        // A ratio of 0 or less keeps the default width; 0.8 on a 1080 px wide screen gives 864 px,
        // applied in onStart once the dialog window exists.
        if (widthRatio > 0) {
            val width = (resources.displayMetrics.widthPixels * widthRatio).toInt()
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
