/*
 * Handles the privacy agreement dialog. Agreeing clears the first-start flag that HomeActivity
 * checks and opens the guide. Disagreeing shows the exit dialog.
 */
package com.hikvision.cast.user.view.act

import app.cast.model.PrivacyProtocolDialogHelper
import app.res2.router.AppRouter
import com.hikvision.basic.utils.UserSharedPreferences
class GuideCallback : PrivacyProtocolDialogHelper.AgreementListener {
    override fun onAgree() {
        UserSharedPreferences.instance.putBoolean("_key_first_start", false)
        AppRouter.navigate("/user/GuideActivity")
    }

    override fun onDisagree() {
        AppRouter.setExitDialogVisible(true)
    }
}
