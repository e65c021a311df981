/*
 * Opens the settings screen through AppRouter and keeps the anchor unclickable for debounceMs, so
 * fast double taps don't open it twice.
 */
package com.hikvision.cast.user.view.act

import android.view.View
import app.res2.router.AppRouter

class SettingClickListener(private val anchor: View?,
                           private val debounceMs: Long) : View.OnClickListener {
    override fun onClick(v: View?) {
        anchor?.isClickable = false
        AppRouter.navigate("/user/SettingActivity")
        anchor?.postDelayed({
            anchor?.isClickable = true
        }, debounceMs)
    }

}
