package com.hikvision.cast.user.view.act

import app.dialog.ToastUtils
import app.res.StringResources
import app.res2.router.AppRouter
import e.a.o0.f_2

/**
 * Receives the camera permission result from PermissionRequester as a Boolean.
 */
object CameraPermissionConsumer : f_2 {
    override fun a(t: Any?) {
        handleCameraPermission(t as Boolean)
    }

    fun handleCameraPermission(granted: Boolean) {
        if (granted) {
            // 257 must match the request code checked in HomeActivity.onActivityResult.
            AppRouter.navigateForResult("/user/QRScanActivity", 257)
        } else {
            ToastUtils.showResLongToast(StringResources.permission_camera_grant_tip)
        }
    }

}
