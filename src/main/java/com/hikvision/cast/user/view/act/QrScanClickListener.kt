/*
 * Requests the camera permission through PermissionRequester and hands the result to
 * CameraPermissionConsumer, which opens the scanner or shows a tip. The anchor stays unclickable
 * for debounceMs to absorb repeat taps.
 */
package com.hikvision.cast.user.view.act

import android.Manifest
import android.view.View
import com.hikvision.basic.permissions.PermissionRequester

class QrScanClickListener(private val anchor: View?,
                          private val debounceMs: Long,
                          private val context: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        anchor?.isClickable = false
        PermissionRequester(context).request(Manifest.permission.CAMERA).subscribe(
            CameraPermissionConsumer
        )
        anchor?.postDelayed({
            anchor?.isClickable = true
        }, debounceMs)
    }
}
