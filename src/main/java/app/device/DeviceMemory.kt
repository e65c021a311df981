/*
 * Reports free RAM from ActivityManager.MemoryInfo and free space on the data partition from
 * StatFs, either as raw byte counts, as available-to-total ratios or as one combined text line.
 * Each method queries the system again and keeps nothing between calls. The RAM methods need
 * AppEnvironment to supply an application, because casting a null service to ActivityManager
 * throws.
 */
package app.device

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import app.context.AppEnvironment
object DeviceMemory {
    fun getAvailableMemory():Long{
        val application = AppEnvironment.getApplication()

        //Activity管理对象
        val am: ActivityManager =
            application?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //内存信息对象
        val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()

        am.getMemoryInfo(memoryInfo)

        //返回可用内存值
        val availMem = memoryInfo.availMem

        return availMem
    }

    @JvmStatic
    fun getMemoryUsageRatio():Float{
        val application = AppEnvironment.getApplication()
        //Activity管理对象
        val am: ActivityManager =
            application?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //内存信息对象
        val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()

        am.getMemoryInfo(memoryInfo)

        val availMem = memoryInfo.availMem
        val totalMem = memoryInfo.totalMem
        val availRatio = availMem.toFloat() / totalMem

        return availRatio
    }

    @JvmStatic
    fun getAvailableStorage():Long{
        var path:String

        //获取路径
        path = Environment.getDataDirectory().path

        val statFs = StatFs(path)

        //获取Block英文翻译为块,磁盘的空间是由一块一块组成的
        val availableBlocks = statFs.availableBlocksLong

        //每块的大小
        val blockSize = statFs.blockSizeLong

        // With 1,000,000 available blocks of 4096 bytes, this gives 4,096,000,000 free bytes.
        val spaceFree = availableBlocks * blockSize

        return spaceFree
    }

    @JvmStatic
    fun getStorageInfo(): String{
        val sb: StringBuilder = StringBuilder()

        var path:String
        //获取路径
        path = Environment.getDataDirectory().path

        val statFs = StatFs(path)

        //获取Block英文翻译为块,磁盘的空间是由一块一块组成的
        val blockCount = statFs.blockCountLong
        val availableBlocks = statFs.availableBlocksLong

        //每块的大小
        val blockSize = statFs.blockSizeLong

        val spaceFree = availableBlocks * blockSize
        val spaceTotal = blockCount * blockSize

        //Bytes
        var sdFreeMB:Long = spaceFree

        // This is float division, so a partition that reports zero blocks yields NaN instead of
        // throwing.
        val romRatio = sdFreeMB.toFloat() / spaceTotal

        val application = AppEnvironment.getApplication()
        //Activity管理对象
        val am: ActivityManager =
            application?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //内存信息对象
        val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()

        am.getMemoryInfo(memoryInfo)

        val availMem = memoryInfo.availMem
        val totalMem = memoryInfo.totalMem
        val availRatio = availMem.toFloat() / totalMem

        val str = sb.append("ROM:").append(sdFreeMB).append("/").append(spaceTotal).append(" Bytes(").append(romRatio).append(")")
            .append("\t")
            .append("RAM:").append(availMem).append("/").append(totalMem).append(" Bytes(")
            .append(availRatio).append(")")
            .toString()

        return str
    }
}
