/*
 * Decides whether a server version string is at or above V2.5.0. isServerVersionSupported passes
 * the server string and this fixed minimum to compareVersions. compareVersions parses both into
 * three integers with parseVersion and compares them part by part. A string that fails to parse
 * yields Error, which counts as unsupported.
 */
package app.cast.model

import app.log.Logger

/**
 * 服务端版本号判断类。
 */
object ServerVersionChecker {

    /**
     * 版本号对比结果(服务端版本相对于对比版本)。
     */
    private enum class VersionCompareResult {

        /** 服务端版本大于对比版本 */
        More,

        /** 服务端版本小于对比版本 */
        Less,

        /** 服务端版本等于对比版本 */
        Equal,

        /** 判别错误 */
        Error
    }

    /**
     * 比较服务端版本号与对比版本号
     * @param serverVersion 服务端版本号
     * @param localVersion 对比的版本号
     * @return 比较结果（具体查看VersionCompareResult）
     */
    private fun compareVersions(serverVersion: String, localVersion: String) : VersionCompareResult {
        val serverArray : IntArray? = parseVersion(serverVersion)
        val localArray : IntArray? = parseVersion(localVersion)
        // If either string fails to parse, the comparison is skipped and Error is returned.
        if (serverArray != null && localArray != null) {
            // Compares major, minor and patch in that order as numbers, and the first differing
            // part decides: for V2.10.0 against V2.5.0 the majors tie at 2, then 10 > 5 gives
            // More.
            for (i in 0 until 3) {
                if (serverArray[i] > localArray[i]) {
                    return VersionCompareResult.More
                } else if (serverArray[i] < localArray[i]) {
                    return VersionCompareResult.Less
                }
            }
            return VersionCompareResult.Equal
        }
        return VersionCompareResult.Error
    }

    /**
     * 解析版本号字符串
     * @param version 版本号字符串
     * @return 解析后的整数数组，如果解析失败则返回null
     */
    private fun parseVersion(version: String): IntArray? {
        // The whole string must match an uppercase V followed by exactly three dot-separated digit
        // runs, so v2.5.0, V2.5 and V2.5.0-beta all fail.
        if (Regex("V[0-9]+\\.[0-9]+\\.[0-9]+").matches(version)) {
            // Dropping the leading V leaves a string such as 2.5.0, which split turns into exactly
            // three parts.
            val parts = version.substring(1).split(".")
            return IntArray(3) { parts[it].toInt() }.also {
                Logger.debug("Cast.J.User", "解析结果：${it[0]}  ${it[1]}  ${it[2]}")
            }
        } else {
            Logger.error("Cast.J.User", "服务端版本号错误！字符串${version}无法匹配正则表达式！")
            return null
        }
    }

    /**
     * 核对服务端版本
     * @param serverVersion 服务端版本号
     * @return 是否支持服务端版本
     */
    fun isServerVersionSupported(serverVersion: String) =
        compareVersions(serverVersion, "V2.5.0").run {
            // V2.5.0 gives Equal and V3.0.0 gives More, both true; V2.4.9 gives Less and an
            // unparseable string gives Error, both false.
            this == VersionCompareResult.More || this == VersionCompareResult.Equal
        }
}
