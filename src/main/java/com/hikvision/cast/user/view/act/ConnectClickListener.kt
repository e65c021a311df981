/*
 * Handles the start-connect button by reading the typed code and upper-casing it with the default
 * locale. When CodeValidator accepts the code, it asks HomeActivity's presenter to show the device
 * for a connect-code ConnectData; otherwise it shows a format error toast. The anchor is
 * unclickable until debounceMs has passed, so quick repeat taps don't start a second attempt.
 */
package com.hikvision.cast.user.view.act

import android.view.View
import android.widget.EditText
import app.dialog.ToastUtils
import app.log2.Logger
import app.res.StringResources
import app.res.ViewIds
import com.hikvision.basic.utils.CodeValidator
import com.hikvision.cast.user.bean.ConnectData
import java.util.Locale

class ConnectClickListener(private val anchor: View?,
                           private val debounceMs: Long,
                           private val context: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        anchor?.isClickable = false
        val str = context.findViewById<EditText>(ViewIds.edt_connect_code).getText().toString().uppercase(Locale.getDefault()) // 值转大写
        Logger.info("Cast.J.Network", "开始连接: ${str}")
        if (CodeValidator.instance.isValidCode(str)) {
            // 检验为校验码
            context.connectPresenter().showConnectedDevice(ConnectData.connectCodeMode(str))
        } else {
            ToastUtils.showResToast(StringResources.connect_code_format_error_str)
        }

        anchor?.postDelayed({
            anchor?.isClickable = true
        }, debounceMs)
    }
}
