/*
 * Estimates CPU load from the Linux tick counters in /proc/stat and /proc/<pid>/stat by reading
 * them twice a short time apart and comparing the changes. getCpuUsagePercent takes its two
 * readings through getTotalCpuTime and getProcessCpuTime, while getCpuUsageInfo parses /proc/stat
 * itself in two passes. The object keeps no state between calls, and both sampling methods block
 * the calling thread while they wait.
 */
package app.cpu

import android.os.Process
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

object CpuUsage {
    /**
     * Returns this process's share of all CPU ticks over a 360 ms window as a percentage: the
     * process gaining 9 ticks while the total gains 180 gives 100 * 9 / 180 = 5. If the total does
     * not change, the float division gives NaN or infinity instead of throwing.
     */
    fun getCpuUsagePercent(): Float {
        val cpuTime1 = getTotalCpuTime().toFloat()
        val processTime1 = getProcessCpuTime().toFloat()

        try {
            // An interrupted sleep is ignored, so the window can be shorter than 360 ms.
            Thread.sleep(360)
        } catch (e: Exception) {
        }

        val cpuTime2 = getTotalCpuTime().toFloat()
        val processTime2 = getProcessCpuTime().toFloat()

        val cpuPercent =
            100 * (processTime2 - processTime1) / (cpuTime2 - cpuTime1)

        return cpuPercent
    }

    fun getProcessCpuTime(): Long {
        try {
            val pid = Process.myPid()
            val br = BufferedReader(InputStreamReader(FileInputStream("/proc/${pid}/stat")), 1000)
            val line = br.readLine()
            br.close()
            val strList = line!!.split(" ".toRegex()).toTypedArray()

            // utime + stime + cutime + cstime
            return strList[13].toLong() + strList[14].toLong() + strList[15].toLong() + strList[16].toLong()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reached only after an IOException; a missing line, a missing field or a non-numeric
        // field throws out of the method instead.
        return 0
    }

    fun getTotalCpuTime(): Long {
        try {
            val br = BufferedReader(InputStreamReader(FileInputStream("/proc/stat")), 1000)
            val line = br.readLine()
            br.close()
            // The aggregate line begins with "cpu" and two spaces, so splitting on single spaces
            // leaves an empty element at index 1, and the counters start at index 2; indices 2 to
            // 8 include idle, so their sum grows with elapsed time.
            val strList = line!!.split(" ".toRegex()).toTypedArray()

            // counters of the aggregate "cpu" line
            return strList[2].toLong() + strList[3].toLong() + strList[4].toLong() + strList[6].toLong() + strList[5].toLong() + strList[7].toLong() + strList[8].toLong()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Returns the busy fraction of all CPUs between two passes, as "cpu:x.xx" from 0 to 1 rather
     * than a percentage, or "cpu:-1.00" if a pass summed nothing or the totals match. For example,
     * totals of 1000 then 1200 and idle of 800 then 950 give ((1200-950)-(1000-800))/200 = 0.25.
     */
    fun getCpuUsageInfo(): String {
        val CPU_STAT_FILE = "/proc/stat"
        val totalCpuStarts = LongArray(2)
        val idleCpuStarts = LongArray(2)

        var br0: BufferedReader? = null
        // number of cpu lines seen in the first pass; the second pass reads no more than that
        var lastCount = 0

        for (i in 0..1) {
            totalCpuStarts[i] = 0
            idleCpuStarts[i] = 0
            var count = 0

            try {
                br0 = BufferedReader(FileReader(CPU_STAT_FILE), 8192)

                var line: String?
                while (br0.readLine().also { line = it } != null && (i == 0 || count < lastCount)) {
                    if (line!!.lowercase().startsWith("cpu")) {
                        count++

                        val p = Pattern.compile(" [0-9]+")
                        val ma = p.matcher(line!!)
                        var j = 0
                        while (ma.find()) {
                            try {
                                val value = ma.group(0).trim { it <= ' ' }
                                val valueNum = value.toLong()
                                totalCpuStarts[i] = totalCpuStarts[i] + valueNum
                                if (j == 3) {
                                    idleCpuStarts[i] = idleCpuStarts[i] + valueNum
                                }
                                j++
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    if (i == 0) {
                        try {
                            // The first pass sleeps 50 ms after every line it reads, so the gap
                            // between the two samples grows with the number of lines in
                            // /proc/stat.
                            Thread.sleep(50)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                        lastCount = count
                    }
                }

            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    if (br0 != null) br0.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        var cpuUsage = -1.0
        if (totalCpuStarts[0] > 0 && totalCpuStarts[1] > 0) {
            if (totalCpuStarts[0] != totalCpuStarts[1]) {
                val differValue =
                    (totalCpuStarts[1] - idleCpuStarts[1] - (totalCpuStarts[0] - idleCpuStarts[0])) * 1.0 / (totalCpuStarts[1] - totalCpuStarts[0])
                cpuUsage = differValue
            }
        }

        return String.format("cpu:%.2f", cpuUsage)
    }
}
