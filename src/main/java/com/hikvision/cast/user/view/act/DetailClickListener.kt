/*
 * Click listener with an empty handler, used as the detail button of the cast code exception
 * dialog.
 */
package com.hikvision.cast.user.view.act

import android.view.View

object DetailClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
