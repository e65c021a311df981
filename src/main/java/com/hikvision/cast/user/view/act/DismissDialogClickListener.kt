/*
 * Singleton click listener that hides the exit dialog through AppRouter on every click.
 */
package com.hikvision.cast.user.view.act

import android.view.View
import app.res2.router.AppRouter

object DismissDialogClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AppRouter.setExitDialogVisible(false)
    }
}
