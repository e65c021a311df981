/*
 * Turns connect data into an ordered chain of connection targets, then tries each target in turn
 * through launchJni. A nonzero or null code, an error or a timeout moves on to the next target,
 * and success stops the chain. connect starts at index 0, and doConnect and advanceChain call each
 * other until a target connects or the chain is used up. A local connected flag is shared between
 * the code callback and the finish callback of each attempt. The object also parses the query
 * strings carried by NFC tags and QR codes.
 */
package app.cast.model

import app.errors.ErrorMessages
import app.log2.Logger
import com.hikvision.basic.jni.launchJni
import com.hikvision.cast.manager.CastManager
import com.hikvision.cast.user.bean.ConnectData
import com.hikvision.cast.user.bean.ConnectTarget
import com.hikvision.cast.user.bean.NfcData
import com.hikvision.cast.user.bean.QRApData
import java.net.URLDecoder

object ConnectHelper {
    private const val TAG = "Cast.J.User"

    fun connect(
        connectChain: List<ConnectTarget>,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onProgress: (String) -> Unit,
        onFinish: () -> Unit,
    ) {
        // The chain must hold at least one target, because doConnect reads
        // connectChain[chainIndex] without a bounds check.
        doConnect(connectChain, 0, onSuccess, onError, onProgress, onFinish)
    }

    // Connects to one target of the chain; on failure the next target is tried.
    private fun doConnect(
        connectChain: List<ConnectTarget>,
        chainIndex: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onProgress: (String) -> Unit,
        onAllFinished: () -> Unit,
    ) {
        val target = connectChain[chainIndex]
        // Only the success branch sets this flag, and the finish lambda reads it, so onAllFinished
        // can fire for a target in the middle of the chain.
        var connected = false
        // The index is zero-based, so the second of three targets reports "1/3".
        onProgress("$chainIndex/${connectChain.size}")
        launchJni({
            // Type 1 connects by connect code, and every other type uses the target's ip and port.
            if (target.type == 1) {
                Logger.info(TAG, "[连接码连接] >> $chainIndex/${connectChain.size} $target")
                CastManager.connectServer(target.connectCode)
            } else {
                Logger.info(TAG, "[IP连接] >> $chainIndex/${connectChain.size} $target")
                CastManager.connectServer(target.ip, target.port)
            }
        }, { code ->
            Logger.info(TAG, "[设备连接] <<  $code $target")
            // A null code is looked up as -1, and any code other than 0 counts as a failure.
            if (code == null || code != 0) {
                val message = ErrorMessages.INSTANCE.getErrorMessage(code ?: -1)
                Logger.error(TAG, "[设备连接] 失败: $target -> $message $code")
                advanceChain(connectChain, chainIndex, onSuccess, onError, message, onProgress, onAllFinished)
            } else {
                connected = true
                onSuccess()
            }
        }, { errorMsg ->
            Logger.error(TAG, "[设备连接] 失败: $target $errorMsg")
            advanceChain(connectChain, chainIndex, onSuccess, onError, errorMsg, onProgress, onAllFinished)
        }, {
            val msg = "[设备连接] 超时 $target"
            Logger.error(TAG, msg)
            advanceChain(connectChain, chainIndex, onSuccess, onError, msg, onProgress, onAllFinished)
        }, {
            Logger.info(TAG, "[设备连接] 结束 $target -> $chainIndex")
            // The last target's finish, or the finish of a target that connected, triggers
            // onAllFinished.
            if (connected || chainIndex == connectChain.size - 1) {
                onAllFinished()
            }
        })
    }

    private fun advanceChain(
        connectChain: List<ConnectTarget>,
        chainIndex: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        errorMessage: String,
        onProgress: (String) -> Unit,
        onAllFinished: () -> Unit,
    ) {
        // For a chain of three, failures at index 0 or 1 try the next target. A failure at index 2
        // passes only that last message to onError, and the earlier messages are only logged.
        if (chainIndex < connectChain.size - 1) {
            doConnect(connectChain, chainIndex + 1, onSuccess, onError, onProgress, onAllFinished)
        } else {
            onError(errorMessage)
        }
    }

    private fun parseAddresses(
        connectChain: MutableList<ConnectTarget>, ipList: String, portList: String
    ): List<ConnectTarget> {
        // Both lists are colon-separated, and every ip is paired with every port. For example,
        // "a:b" with "80:81" gives a:80, a:81, b:80, b:81.
        val ips = ipList.split(":")
        val ports = portList.split(":")
        for (ip in ips) {
            for (port in ports) {
                // Empty ip entries and port -1 are skipped. A port that is not an integer makes
                // toInt throw.
                if (ip.isNotEmpty() && port.toInt() != -1) {
                    val target = ConnectTarget.fromAddress(ip, port.toShort())
                    connectChain.add(target)
                }
            }
        }
        return connectChain
    }

    /**
     * Type 1 gives the code alone and type 2 gives the addresses alone. Type 3 puts the addresses
     * first and the code last. Any other type returns an empty list.
     */
    fun buildConnectChain(connectData: ConnectData): List<ConnectTarget> {
        val connectChain = mutableListOf<ConnectTarget>()
        when (connectData.connectType) {
            1 -> {
                connectChain.add(ConnectTarget.fromConnectCode(connectData.connectCode))
            }

            2 -> {
                parseAddresses(connectChain, connectData.ipList, connectData.portList)
            }

            3 -> {
                parseAddresses(connectChain, connectData.ipList, connectData.portList)
                connectChain.add(ConnectTarget.fromConnectCode(connectData.connectCode))
            }
        }
        return connectChain
    }

    /**
     * Unknown keys are ignored, and keys that are absent leave NfcData's own defaults.
     */
    fun parseNfcData(data: String?): NfcData? {
        if (data == null || data.isEmpty()) return null
        val params = HashMap<String, String>()
        parseParams(data, params)
        return NfcData().apply {
            for (entry in params.entries) {
                if (entry.key == "connectCode") {
                    connectCode = entry.value
                }
                if (entry.key == "port") {
                    port = entry.value.toShort()
                }
                if (entry.key == "iplist") {
                    ipList = entry.value
                }
            }
        }
    }

    private fun parseParams(value: String, params: MutableMap<String, String>) {
        for (kv in value.split("&")) {
            // The key is the text before the first '=', so "a=b=c" gives key "a" and value "b=c".
            // A later duplicate key overwrites an earlier one.
            if (kv.isEmpty() || !kv.contains("=")) continue
            val key = kv.substring(0, kv.indexOf("="))
            val value = kv.substring(kv.indexOf("=") + 1)
            params[key] = value
        }
    }

    fun parseQrApData(data: String?): QRApData? {
        if (data == null || data.isEmpty()) return null
        val params = HashMap<String, String>()
        // The decoded text is only used to test for '?'. If the '?' appears in the raw text only
        // as %3F, indexOf returns -1 and the whole raw string is parsed.
        val decoded = URLDecoder.decode(data, "utf-8")
        if (decoded.indexOf('?') != -1) {
            // The query start is located in the raw text, and the raw text is parsed.
            parseParams(data.substring(data.indexOf('?') + 1), params)
        }
        // Values are copied as parsed, so they keep any URL encoding. Only port is converted, to
        // Short.
        return QRApData().apply {
            for (entry in params.entries) {
                if (entry.key == "ssid") {
                    this.ssid = entry.value
                }
                if (entry.key == "pwd") {
                    this.pwd = entry.value
                }
                if (entry.key == "deviceName") {
                    this.deviceName = entry.value
                }
                if (entry.key == "connectCode") {
                    this.connectCode = entry.value
                }
                if (entry.key == "port") {
                    this.port = entry.value.toShort()
                }
                if (entry.key == "iplist") {
                    this.ipList = entry.value
                }
            }
        }
    }
}
