/*
 * Opens a non-cancelable CircleDialog about a cast code exception each time the anchored view is
 * clicked. The anchor stays unclickable for debounceTime, so repeat taps don't stack dialogs. The
 * cancel button routes to ExceptionInfoActivity with the title and a retry description as extras,
 * and the detail button uses DetailClickListener.
 */
package com.hikvision.cast.user.view.act

import android.view.View
import app.dialog.CircleDialog
import app.res.StringResources
import app.res2.router.AppRouter
import app.res2.router.RouteRequest

class ExceptionDialogClickListener(
    // 想用来做“防抖”的 View（可为空，为空时不做防抖）
    private val anchorView: View?,
    // 防抖时长（毫秒）
    private val debounceTime: Long,
    private val context: HomeActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        anchorView?.isClickable = false

        val dialog = CircleDialog(context)
        dialog.apply {
            createDialog(0.725f)
            setTitle(context.resources.getString(StringResources.cast_code_exception))
            setCancelable(false)
            setMessage(context.resources.getString(StringResources.no_device_check_connect_code))
            // The countdown is off here, unlike the dialog HomeActivity opens from the toast's
            // detail link.
            enableCountdown(false)
            setNegativeButton(context.getString(StringResources.cancel)) {
                // The extras carry the same title string as this dialog, plus a separate
                // server-failure description in place of this dialog's message.
                val builder = RouteRequest.Builder()
                builder.path("/user/ExceptionInfoActivity")
                builder.extra("key_exception_title", context.getString(StringResources.cast_code_exception))
                builder.extra("key_exception_content", context.getString(StringResources.fail_to_get_info_from_server_retry_des))
                AppRouter.navigate(builder.build())
            }
            setPositiveButton(context.resources.getString(StringResources.detail), DetailClickListener)
            show()
        }

        // 解除“防抖”
        anchorView?.postDelayed({
            anchorView?.isClickable = true
        }, debounceTime)
    }
}
