/*
 * Presenter that turns a scanned QR result, NFC text records or an already known device into a
 * ConnectData and connects to it. Every path goes through connectTo, which checks the network and
 * the code-server switch, runs the connection chain and, on success, runs a TV version check. That
 * check's result code picks which view state comes next. Cancel and failure callbacks only start
 * or refresh discovery through CastManager.
 */
package cast.user.presenter

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import app.context.AppEnvironment
import app.cast.model.ConnectHelper
import app.cast.view.CastConnectView
import app.cast.view.CastControlView
import app.errors.ConfigValues
import app.errors.ErrorMessages
import app.log2.Logger
import app.res.StringResources
import app.cast.common.mvp.BasePresenter
import com.hikvision.basic.jni.launchJni
import com.hikvision.basic.net.NetStateUtils
import com.hikvision.basic.net.NetWorkState

import com.hikvision.basic.utils.UserSharedPreferences
import com.hikvision.basic.utils.StringUtils
import com.hikvision.cast.manager.CastManager
import com.hikvision.cast.user.bean.ConnectData
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays

class HomePresenter : BasePresenter<CastControlView>(), CastConnectView {

    companion object {
        private const val TAG = "Cast.J.User"
    }

    /**
     * The scan text must parse to data with a non-null ipList and a non-zero port; otherwise, or
     * if parsing throws, the view shows an error string and no connection starts.
     */
    override fun processIntent(intent: Intent) {
        val content = intent.getStringExtra("SCAN_RESULT")
        if (!StringUtils.isEmpty(content)) {
            Logger.debug("Cast.J.Network", "扫码结果: $content")
            try {
                val qrApData = ConnectHelper.parseQrApData(content)
                if (qrApData != null && qrApData.ipList != null && qrApData.port.toInt() != 0) {
                    Logger.debug("Cast.J.Network", "通过扫码连接")
                    // The elvis fallback is only for the compiler, because ipList was already
                    // checked as non-null above.
                    val data = ConnectData.ipMode(qrApData.ipList ?: "", qrApData.port.toString())
                    connectTo(data, true)
                } else {
                    view.showCode(view.viewContext.getString(StringResources.connect_info_nonnull))
                }
            } catch (e: Exception) {
                Logger.error("Cast.J.QR", "qr exception: $e")
                view.showCode(view.viewContext.getString(StringResources.connect_info_error))
            }
        } else {
            view.showCode(view.viewContext.getString(StringResources.scan_result_nonnull))
        }
    }

    /**
     * Connects without starting a cast, so a successful version check resets the view instead of
     * calling onCastStarted.
     */
    override fun showConnectedDevice(data: ConnectData) {
        connectTo(data, false)
    }

    override fun processStartIntent(intent: Intent) {
        Logger.debug("Cast.J.NFC", "开始读取NFC数据")
        var rawMsgs =
            intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        // Each parcelable is cast to NdefMessage, so a value of another type in the extra would
        // throw here.
        val msgs: MutableList<NdefMessage> = ArrayList()
        if (rawMsgs != null) {
            Logger.debug("Cast.J.NFC", "NFC数据不为空")
            for (i in rawMsgs.indices) {
                msgs.add(rawMsgs[i] as NdefMessage)
            }
        }
        Logger.debug("Cast.J.NFC", "扫描到的NFC的数据项为 " + msgs.size)
        if (msgs.isNotEmpty()) {
            // Every record of every message is handled in turn, so each valid text record starts
            // its own connection attempt.
            for (msg in msgs) {
                val records = msg.records
                for (record in records) {
                    handleNdefRecord(record)
                }
            }
        }
    }

    /**
     * Records whose type is not RTD_TEXT are skipped silently. An IllegalArgumentException from
     * readNdefText is not caught here and reaches the caller of processStartIntent.
     */
    private fun handleNdefRecord(record: NdefRecord) {
        if (Arrays.equals(record.type, NdefRecord.RTD_TEXT)) {
            val resolved: String = readNdefText(record)
            Logger.debug("Cast.J.Network", "NFC解析得到文本: $resolved")
            if (resolved.isNotEmpty()) {
                val nfcData = ConnectHelper.parseNfcData(resolved)
                if (nfcData != null && nfcData.ipList != null && nfcData.port.toInt() != 0) {
                    Logger.debug("Cast.J.Network", "通过NFC连接")
                    val data: ConnectData =
                        ConnectData.ipMode(
                            nfcData.ipList ?: "",
                            nfcData.port.toString()
                        )
                    connectTo(data, true)
                } else {
                    view.showCode(view.viewContext.getString(StringResources.connect_info_nonnull))
                }
            } else {
                view.showCode(view.viewContext.getString(StringResources.connect_info_nonnull))
            }
        }
    }

    /**
     * Returns an empty string for any TNF other than well-known, for an empty payload, or for a
     * language code longer than the payload. Callers treat that empty string as missing connection
     * info.
     */
    private fun readNdefText(record: NdefRecord): String {
        val payload: ByteArray
        val tnf = record.tnf
        val typeNdef: Short = NdefRecord.TNF_WELL_KNOWN
        if (tnf != typeNdef) {
            return ""
        }
        var resolved = ""
        if (Arrays.equals(record.type, NdefRecord.RTD_TEXT)) {
            val charset: Charset
            try {
                payload = record.payload
                if (payload.isEmpty()) {
                    return ""
                }
                // Status byte: bit 7 selects UTF-16, the low 6 bits hold the language code length
                charset = if ((payload[0].toInt() and 128) == 0) {
                    StandardCharsets.UTF_8
                } else {
                    StandardCharsets.UTF_16
                }
                // The mask keeps the low 6 bits, so the length is 0 to 63 and never negative. For
                // example, status 0x85 gives UTF-16 with a 5-byte language code.
                val languageCodeLength: Byte = (payload[0].toInt() and 63).toByte()
                if (1 + languageCodeLength > payload.size) {
                    return ""
                }
                // Text starts after the status byte and the language code. A 10-byte payload with
                // status 0x02 decodes bytes 3 to 9, which is 7 bytes.
                val rawStringLength = payload.size - languageCodeLength - 1
                resolved = String(payload, 1 + languageCodeLength, rawStringLength, charset)
                Logger.debug("Cast.J.NFC", "Ndef text解析: $resolved")
            } catch (e: Exception) {
                throw IllegalArgumentException(e)
            }
        }
        return resolved
    }

    /**
     * Reopens discovery in the background. The lambdas follow the same order as in
     * checkTvSupportVersion: work, result, error, timeout, completion. Here they only log.
     */
    override fun onConnectCancel() {
        launchJni(
            {
                Logger.debug("Cast.J.Link", "[开启SADP] >>")
                CastManager.openDiscovery()
            }, { e ->
                Logger.debug("Cast.J.Link", "[开启SADP] << $e")

            }, { msg ->
                Logger.error("Cast.J.Link", "[开启SADP] 异常:$msg")
            }, {
                Logger.warn("Cast.J.Link", "[开启SADP] 超时")
            }, {
                Logger.info("Cast.J.Link", "[开启SADP] -> 完成")
            }
        )
    }

    /**
     * Refreshes discovery and shows the loading state, but only from the completion callback.
     */
    override fun onConnectFailed() {
        launchJni(
            {
                Logger.debug("Cast.J.Link", "[刷新SADP] >>")
                CastManager.refreshSADP()
            }, { e ->
                Logger.debug("Cast.J.Link", "[刷新SADP] << $e")

            }, { msg ->
                Logger.error("Cast.J.Link", "[刷新SADP] 异常:$msg")
            }, {
                Logger.warn("Cast.J.Link", "[刷新SADP] 超时")
            }, {
                Logger.info("Cast.J.Link", "[刷新SADP] -> 完成")
                view.showLoading()
            }
        )
    }

    /**
     * isStartCast is true for the scan and NFC paths and false for showConnectedDevice. It is
     * passed on unchanged to the version check.
     */
    private fun connectTo(data: ConnectData, isStartCast: Boolean) {
        val status = NetStateUtils.getNetType(view.viewContext)
        Logger.debug("Cast.J.Network", "network type = $status")
        // No network stops the attempt before any connection target is built.
        if (status === NetWorkState.NONE) {
            view.showCode(view.viewContext.getString(StringResources.network_unavailable_error))
            return
        }
        // A type-1 connection with a 4-character code needs the code-server switch. The saved
        // preference wins, and the config value is only the default when nothing is stored.
        if (1 == data.connectType && data.connectCode.length == 4) {
            if (!UserSharedPreferences.instance.getBoolean("_key_code_server_switch", ConfigValues.INSTANCE.isEnableCodeServer)) {
                view.showMessage(
                    AppEnvironment.getString(StringResources.http_error_code_server_str)
                )
                return
            }
        }
        val targets = ConnectHelper.buildConnectChain(data)
        // The callbacks are success, failure message, progress text and finish. Finish always
        // dismisses the dialog, and success starts the version check.
        ConnectHelper.connect(
            targets,
            {
                Logger.info(TAG, "[连接服务端] 连接成功")
                checkTvSupportVersion(isStartCast)
            }, { e ->
                Logger.info("Cast.J.User", "[连接服务端] 连接失败")
                view.showMessage(e)
            }, { progress ->
                Logger.info("Cast.J.User", "[连接服务端] 进度 >> $progress")
                view.showWarning(progress)
            }, {
                view.dismissDialog2()
                Logger.info("Cast.J.User", "[连接服务端] 结束 <<")
            }
        )
    }

    /**
     * Shows the version-check text as a warning before the native call, and the completion
     * callback dismisses it again.
     */
    private fun checkTvSupportVersion(isStartCast: Boolean) {
        val data: String = AppEnvironment.getString(StringResources.version_check)
        view.showWarning(data)
        launchJni(
            {
                Logger.info("Cast.J.User", "[版本校验] >>")
                CastManager.checkTvVersion()
            }, { code ->
                Logger.info("Cast.J.User", "[版本校验] << $code")
                // A code of 0 means the TV passed the check. Code 40011 sends the view to idle.
                // Any other code is mapped to a message by ErrorMessages.
                if (code == 0) {
                    if (isStartCast) {
                        view.onCastStarted()
                    } else {
                        view.resetView()
                    }
                } else if (code == 40011) {
                    view.showIdle()
                } else {
                    view.showCode(ErrorMessages.INSTANCE.getErrorMessage(code))
                }
            }, { msg ->
                Logger.error("Cast.J.User", "[版本校验] 失败: $msg")
                view.showMessage(msg)
            }, { msg ->
                Logger.error("Cast.J.User", "[版本校验] 超时")
                // The timeout message is shown as a fixed string, unlike the error path, which
                // shows the message it received.
                view.showMessage("[版本校验] 超时")
            }, {
                Logger.info("Cast.J.User", "[版本校验] -> 完成")
                view.dismissDialog2()
            }
        )
    }
}
