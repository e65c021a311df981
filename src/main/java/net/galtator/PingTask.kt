/*
 * Runs the system ping command once per work call of a periodic task and reports packet loss and
 * average round-trip time to registered listeners. setHost has to be called first; until then work
 * returns without pinging. The host is volatile and listeners sit in a CopyOnWriteArrayList, so
 * both can be changed from other threads while work is running. Output is parsed line by line, and
 * each listener is called as soon as a matching line is read.
 */
package net.galtator

import android.text.TextUtils
import app.log.Logger
import com.hikvision.basic.utils.DigitsMatcher
import app.task.PeriodicTask
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 线程任务， ping 网络，并记录相关信息
 */
class PingTask : PeriodicTask {

    /**
     * Volatile so that a host set from another thread is seen by the thread running work.
     */
    @Volatile
    private var host: String? = null
    private val listeners: MutableList<PingListener> = CopyOnWriteArrayList()

    fun setHost(targetUrl: String) {
        host = targetUrl
    }

    fun addListener(listener: PingListener) {
        listeners.add(listener)
    }

    override fun work() {
        val target = host ?: return
        // An empty target gives ping nothing to reach, and one starting with "-" would be read as
        // an option, so both are skipped.
        if (TextUtils.isEmpty(target) || target.startsWith("-")) {
            return
        }
        try {
            // Sends four echo requests; passing an argument array hands the target to ping as one
            // argument without shell parsing.
            val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "4", target))
            // 获取标准输出
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            // 读取标准输出
            reader.use { bufferedReader: BufferedReader ->
                val stringBuilder = StringBuilder()
                bufferedReader.lineSequence().forEach { line ->
                    stringBuilder.append(line)
                    if (line.contains("packet loss")) {
                        // For "4 packets transmitted, 4 received, 0% packet loss", skipping 10
                        // characters past the start of "received" passes "received, ", and the end
                        // index after "%" gives "0%".
                        val lostPos = line.indexOf("received")
                        val letterPos = line.indexOf("%")
                        listeners.forEach { it.onPacketLoss(line.substring(lostPos + 10, letterPos + 1)) }
                    }

                    if (line.contains("avg")) {
                        // The search starts at index 20, past the "rtt min/avg/max/mdev" label;
                        // for "... = 0.045/0.067/0.089/0.012 ms" the "/" after 0.045 and the next
                        // "." give "0", the whole milliseconds of the average.
                        val startPos = line.indexOf("/", 20)
                        val endPos = line.indexOf(".", startPos)
                        val delay = line.substring(startPos + 1, endPos)
                        // The value is converted with toInt and sent only when
                        // DigitsMatcher.instance.isDigits accepts the extracted string.
                        if (DigitsMatcher.instance.isDigits(delay)) {
                            listeners.forEach { it.onAverageDelay(delay.toInt()) }
                        }
                    }
                }
                val text = stringBuilder.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.debug(TAG, "ping exception = $e")
        }

    }


    /**
     * Callbacks run on the thread that runs work, once for each output line that matches.
     */
    interface PingListener {
        fun onPacketLoss(lossRate: String)
        fun onAverageDelay(delay: Int)
    }

    companion object {
        private const val TAG = "Cast.J.Monitor"
    }
}
