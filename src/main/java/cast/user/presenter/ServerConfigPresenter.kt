/*
 * Checks a typed ip:port server address, shows a toast for the first part that fails, then tests
 * through launchJni whether the address can be reached within 3000 ms while the view shows
 * loading. If it can be reached, the view receives the host and a numeric port. A failed probe, an
 * error or a timeout makes the view ask for a retry, and the finally callback dismisses loading.
 */
package cast.user.presenter

import app.cast.view.ServerAddressView
import app.cast.view.ServerNameView
import app.dialog.ToastUtils
import app.log2.Logger
import app.res.StringResources
import app.cast.common.mvp.BasePresenter
import com.hikvision.basic.jni.launchJni
import com.hikvision.basic.utils.ReachabilityChecker
import java.util.regex.Pattern

class ServerConfigPresenter : BasePresenter<ServerAddressView>(), ServerNameView {
    private val pingTimeout = 3000

    private fun isValidIp(ip: String): Boolean {
        val pattern =
            Pattern.compile("^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$")
        val matcher = pattern.matcher(ip)
        return matcher.matches()
    }

    private fun validateServerAddress(serviceName: String): Boolean {
        Logger.debug("Cast.J.Debug", "校验ip地址:" + serviceName)
        val split = serviceName.split(":")
        if (split.size != 2) {
            ToastUtils.show(StringResources.code_server_ip_setup_error_2)
            return false
        }

        if (!isValidPort(split[1])) {
            ToastUtils.show(StringResources.code_server_ip_setup_error_4)
            return false
        }
        if (!isValidIp(split[0])) {
            ToastUtils.show(StringResources.code_server_ip_setup_error_3)
            return false
        }

        return true
    }

    private fun isValidPort(port: String): Boolean {
        // Text that is not numeric or does not fit in an Int returns false here instead of
        // throwing.
        val p = try {
            port.toInt()
        } catch (e: Exception) {
            return false
        }
        return p in 0..65535
    }

    override fun showServerName(newIp: String) {
        // Accept full-width colon and full-stop as typed by Chinese input methods
        var serviceName = newIp
        serviceName = serviceName.replace("：".toRegex(), ":")
        serviceName = serviceName.replace("。".toRegex(), ".")
        if (!validateServerAddress(serviceName)) {
            Logger.debug("Cast.J.Link", "服务器IP格式校验不合法")
            return
        }
        view.showLoading()
        launchJni(task = {
            var host = serviceName
            if (!host.startsWith("http://") && !host.startsWith("https://")) {
                // Validation leaves only a bare ip:port, so the scheme is always added here.
                host = "http://$serviceName"
            }
            Logger.debug("Cast.J.Link", "ping地址: $host")
            ReachabilityChecker.instance.isReachable(host, pingTimeout)
        }, success = {
            Logger.debug("Cast.J.Link", "ping结果: $it")
            if (it) {
                // Indexing and toInt cannot fail here because validation already proved two parts
                // and a numeric port.
                val split = serviceName.split(":")
                val ip = split[0]
                val port = split[1]
                Logger.debug("Cast.J.Link", "设置服务器: $ip, $port")
                view.showServerAddress(ip, port.toInt())
            } else {
                view.onRetry()
            }
        }, error = {
            Logger.debug("Cast.J.Network", "connect error = $it")
            view.onRetry()
        }, timeout = {
            Logger.debug("Cast.J.Network", "connect timeout")
            view.onRetry()
        }, finally = {
            view.dismissLoading()
        }
        )
    }
}
