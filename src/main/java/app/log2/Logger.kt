/*
 * Routes log calls through one shared singleton. Each level method either hands the raw message to
 * an external printer and stops, or picks a formatter and a stack depth. In the second case, log
 * finds the calling frame, builds a "[ (File.kt:line)#method ] " prefix, and sends the line to the
 * file engine and the console. stackDepth and formatter are shared fields that each level method
 * writes just before log reads them, so every entry point must keep that order. configure must run
 * first for a file engine, default formatter or external printer to exist.
 */
package app.log2

import android.util.Log
import app.context.AppEnvironment
import java.io.File

object Logger {

    private var enabled: Boolean = true //日志是否可见，默认可见
    private var engine: LogPrinter? = null //可实现自定义日志输出引擎替换默认内置引擎
    private var defaultTag: String? = null //默认的TAG
    private var formatter: LogFormatter? = null //可实现自定义格式化日志
    private var defaultFormatter: LogFormatter? = null
    /**
     * Every public level method rewrites this before log runs, so this initial value is never
     * read.
     */
    private var stackDepth: Int = 5 //调用者在调用栈中的位置
    private var minLevel = Log.INFO //最小日志等级
    private var logPath: String? = null //默认的日志路径
    private var logName: String? = null //默认的日志文件名规则
    private var externalEngine: LogPrinter? = null//是否由外部统一接管输出，可为系统日志等
    private var extraDepth = 0 //调用栈的额外偏移

    /**
     * The formatter falls back to defaultFormatter, but the depth adds only the passed formatter's
     * level. The base of 6 covers resolveCaller, log, the log$default bridge and the public
     * method, plus 2. Example: a formatter with level 2 gives depth 8, which puts the caller two
     * frames further up.
     */
    private fun applyFormatter(formatter: LogFormatter?) {
        this.formatter = formatter ?: defaultFormatter
        stackDepth = 6
        stackDepth = 6 + (formatter?.level ?: 0)
    }

    @JvmStatic
    fun verbose(tag: String, msg: Any) {
        // An external printer takes over completely: it gets the raw msg object, and the caller
        // lookup, formatter, minLevel, file engine and enabled flag are all skipped.
        externalEngine?.let {
            it.print(Log.VERBOSE, tag, msg); return
        }
        applyFormatter(null)
        log(Log.VERBOSE, tag, msg.toString())
    }

    @JvmStatic
    fun verbose(tag: String?, msg: Any, formatter: LogFormatter?) {
        externalEngine?.let {
            it.print(Log.VERBOSE, tag, msg); return
        }
        applyFormatter(formatter)
        log(Log.VERBOSE, tag, msg.toString())
    }

    @JvmStatic
    fun debug(tag: String, msg: Any) {
        externalEngine?.let {
            it.print(Log.DEBUG, tag, msg); return
        }
        applyFormatter(null)
        log(Log.DEBUG, tag, msg.toString())
    }

    @JvmStatic
    fun debug(tag: String?, msg: Any, formatter: LogFormatter?) {
        externalEngine?.let {
            it.print(Log.DEBUG, tag, msg); return
        }
        applyFormatter(formatter)
        log(Log.DEBUG, tag, msg.toString())
    }

    @JvmStatic
    fun info(tag: String, msg: Any) {
        externalEngine?.let {
            it.print(Log.INFO, tag, msg); return
        }
        applyFormatter(null)
        log(Log.INFO, tag, msg.toString())
    }

    @JvmStatic
    fun info(tag: String?, msg: Any, formatter: LogFormatter?) {
        externalEngine?.let {
            it.print(Log.INFO, tag, msg); return
        }
        applyFormatter(formatter)
        log(Log.INFO, tag, msg.toString())
    }

    @JvmStatic
    fun warn(tag: String, msg: Any) {
        externalEngine?.let { it.print(Log.WARN, tag, msg); return }
        applyFormatter(null)
        log(Log.WARN, tag, msg.toString())
    }

    @JvmStatic
    fun warn(tag: String?, msg: Any, formatter: LogFormatter?) {
        externalEngine?.let {
            it.print(Log.WARN, tag, msg); return
        }
        applyFormatter(formatter)
        log(Log.WARN, tag, msg.toString())
    }

    @JvmStatic
    fun error(tag: String?, msg: Any, formatter: LogFormatter? = null, throwable: Throwable? = null) {
        // The throwable is not passed to the external printer, only level, tag and msg.
        externalEngine?.let {
            it.print(Log.ERROR, tag, msg); return
        }
        applyFormatter(formatter)
        // log is called with all its arguments here (no default-argument frame), so the caller is
        // one frame nearer than for debug/info/warn.
        stackDepth = 5 + (formatter?.level ?: 0)
        log(Log.ERROR, tag, msg.toString(), throwable)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        externalEngine?.let {
            it.print(Log.ERROR, tag, msg); return
        }
        applyFormatter(null)
        log(Log.ERROR, tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String, throwable: Throwable) {
        externalEngine?.let {
            it.print(Log.ERROR, tag, msg); return
        }
        applyFormatter(null)
        // Depth is 5 because log gets all four arguments, so there is no log$default frame: the
        // frames are resolveCaller, log, this method, then the caller.
        stackDepth = 5
        log(Log.ERROR, tag, msg, throwable)
    }

    /**
     * Only a FastFileLogEngine is flushed; any other engine, or none, makes this a no-op.
     */
    @JvmStatic
    fun flush() {
        (engine as? FastFileLogEngine)?.flush()
    }

    @JvmStatic
    fun configure(
        enabled: Boolean,
        logOptions: LogConfig
    ) {
        this.enabled = enabled
        this.defaultTag = logOptions.tagName
        logPath = logOptions.prefix
        logName = logOptions.suffix
        defaultFormatter = logOptions.formatter ?: LogFormatter()
        // When this printer is set, every level method returns after it, so the file engine,
        // minLevel and enabled never see those calls.
        externalEngine = logOptions.printer
        minLevel = logOptions.limit
        engine = logOptions.filePrinter
        // Adds one frame to every caller lookup when logOptions.isEnabled is true.
        extraDepth = if (logOptions.isEnabled) 1 else 0
        // A file engine is set up only when both prefix and suffix are given; otherwise
        // filePrinter is kept as passed, with no path, name or open call.
        if (logPath != null && logName != null) {
            engine = engine ?: DefaultFleLogEngine()

            val logPath = logPath ?: run {
                val cacheDir =
                    AppEnvironment.getContext().applicationContext.cacheDir
                cacheDir.absolutePath + File.separator + "default"
            }

            // A FastFileLogEngine is opened after its path and name are set, and a
            // DefaultFleLogEngine gets them followed by a flush. Any other LogPrinter is left
            // untouched.
            when (val engine = engine) {
                is FastFileLogEngine -> {
                    engine.setLogPath(logPath)
                    engine.setLogName(logName ?: "")
                    engine.open()
                }
                else -> {
                    (engine as? DefaultFleLogEngine)?.run {
                        this.setLogPath(logPath)
                        this.setLogName(logName)
                        this.flush()
                    }
                }
            }


        }
    }

    private fun log(
        level: Int,
        tag: String?,
        msg: String,
        throwable: Throwable? = null
    ) {
        // For debug(tag, msg) with extraDepth 0, depth is 6, so resolveCaller picks the frame 4
        // above itself: past log, log$default and debug, to the caller.
        val (realTag, finalMsg, stack) = resolveCaller(stackDepth + extraDepth, tag, msg)

        // minLevel gates only the file engine; enabled gates only the console (Logger2), which
        // receives every level from VERBOSE to ASSERT.
        if (level >= minLevel) {
            engine?.print(level, realTag, stack + finalMsg)
        }

        // Levels outside VERBOSE through ASSERT are not sent to the console.
        when (level) {
            Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT -> {
                if (enabled) Logger2.INSTANCE.log(
                    level,
                    realTag,
                    stack + finalMsg,
                    throwable
                )
            }
        }
        // Restores the default formatter once the line has been printed.
        resetFormatter()
    }

    private fun resetFormatter() {
        formatter = defaultFormatter
    }

    /**
     * 获取调用栈的参数
     */
    private fun resolveCaller(
        depth: Int,
        tag: String?,
        msg: String?
    ): Array<String> {
        // The frame index counts from the top of Thread.stackTrace as on ART, where this function is
        // frame 2 (below VMStack.getThreadStackTrace and Thread.getStackTrace; a JVM has no VMStack
        // frame), so every wrapper added between the public method and here shifts the caller by
        // one and stackDepth must follow.
        val trace = Thread.currentThread().stackTrace
        val stackTrace = trace[depth - 2 + trace.indexOfFirst { it.methodName == "resolveCaller" }]
        val fileName = stackTrace.fileName
        var className = stackTrace.className

        // The suffix is the file extension with its dot, so MainActivity.kt gives .kt; a file name
        // with no dot gives .proguard.
        val stackInfoSuffix = if (fileName.indexOf(".") == -1) {
            ".proguard"
        } else {
            fileName.substring(fileName.indexOf("."))
        }

        // Keeps the simple class name and, for nested or lambda classes, the part before the first
        // $. For example, com.app.MainActivity$onCreate$1 in MainActivity.kt becomes
        // MainActivity.kt.
        val splitClasses = className.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (splitClasses.isNotEmpty()) {
            className = splitClasses[splitClasses.size - 1] + stackInfoSuffix
        }
        if (className.contains("$")) {
            className = className.split("\\$".toRegex()).dropLastWhile { it.isEmpty() }[0] + stackInfoSuffix
        }
        val methodName = stackTrace.methodName
        var lineNumber = stackTrace.lineNumber
        // Negative line numbers, which mark unknown or native frames, print as 0.
        if (lineNumber < 0) lineNumber = 0
        // Without an explicit or default tag, the tag is the simple class name with its $ parts
        // intact, e.g. MainActivity$onCreate$1, because splitClasses is taken before the $ cut.
        val realTag = tag ?: (defaultTag ?: splitClasses[splitClasses.size - 1])
        val formattedTag = formatter?.format(realTag, msg)
        // For example: "[ (MainActivity.kt:42)#onCreate ] ".
        val stack = "[ ($className:$lineNumber)#$methodName ] "
        // With no formatter the message is printed unformatted after the stack prefix.
        val finalMsg = formattedTag ?: msg ?: ""
        // log destructures these in this order as tag, message and prefix.
        return arrayOf(realTag, finalMsg, stack)
    }
}
