/*
 * Acts as the RxJava Consumer for the camera permission result: granted opens the QR scan screen
 * for a result, and denied shows a long toast asking for the permission.
 */
package com.hikvision.cast.user.view.act

import app.dialog.ToastUtils
import app.res.StringResources
import app.res2.router.AppRouter
import io.reactivex.functions.Consumer

object CameraPermissionConsumer : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        handleCameraPermission(t)
    }

    fun handleCameraPermission(granted: Boolean) {
        if (granted) {
            // 257 is the request code that HomeActivity.onActivityResult checks.
            AppRouter.navigateForResult("/user/QRScanActivity", 257)
        } else {
            ToastUtils.showResLongToast(StringResources.permission_camera_grant_tip)
        }
    }

}
