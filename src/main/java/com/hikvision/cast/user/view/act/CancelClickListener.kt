/*
 * Click listener with an empty handler; HomeActivity sets it as a dialog's negative button.
 */
package com.hikvision.cast.user.view.act

import android.view.View

object CancelClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
