package app.thread

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

fun delayWork(
    timeMillis: Long,
    blockOn: CoroutineScope,
    executeOn: CoroutineScope,
    callback: (Unit) -> Unit,
    error: (Throwable) -> Unit
): Job {
    return delayWork(
        timeMillis,
        blockOn,
        executeOn,
        block = {},
        callback = callback,
        error = error
    )
}

/**
 * Uses a new IO scope for waiting and a new Default scope for the callback on every call, so the
 * returned Job has no parent to cancel it.
 */
fun delayWorkDefault(
    timeMillis: Long = 0,
    callback: (Unit) -> Unit,
    error: (Throwable) -> Unit = {}
): Job {
    return delayWork(
        timeMillis,
        CoroutineScope(Dispatchers.IO),
        CoroutineScope(Dispatchers.Default),
        callback,
        error
    )
}

fun launchTimedIo(block: suspend CoroutineScope.() -> Unit): Job {
    val startTime = System.currentTimeMillis()
    val job = CoroutineScope(Dispatchers.IO).launch(block = block)
    // This measures only how long scheduling the job takes, not how long block runs, because
    // launch returns without waiting.
    val execTime = System.currentTimeMillis() - startTime
    ExecTimer.instance.logExecTime(execTime)
    return job
}

fun launchTimedDefault(block: suspend CoroutineScope.() -> Unit): Job {
    val startTime = System.currentTimeMillis()
    // Callers touch views and show dialogs in block, so it runs on the main thread.
    val job = CoroutineScope(Dispatchers.Main).launch(block = block)
    val execTime = System.currentTimeMillis() - startTime
    ExecTimer.instance.logExecTime(execTime)
    return job
}

@Suppress("EXPERIMENTAL_API_USAGE")
private val singlePool = newSingleThreadContext("Cast.ThreadPool.Single")

fun launchTimedSingle(block: suspend CoroutineScope.() -> Unit): Job {
    val startTime = System.currentTimeMillis()
    val job = CoroutineScope(singlePool).launch(block = block)
    val execTime = System.currentTimeMillis() - startTime
    ExecTimer.instance.logExecTime(execTime)
    return job
}

/**
 * Waits [timeMillis] on [blockOn], runs [block] there, then hands its result to
 * [callback] on [executeOn]. Failures of either step are passed to [error].
 */
@Suppress("EXPERIMENTAL_API_USAGE")
fun <T> delayWork(
    timeMillis: Long,
    blockOn: CoroutineScope,
    executeOn: CoroutineScope,
    block: () -> T,
    callback: (T) -> Unit,
    error: (Throwable) -> Unit
): Job {
    // A negative delay fails here with IllegalStateException, thrown to the caller before anything
    // is launched.
    check(timeMillis >= 0) { "timeMills must be positive" }
    val exHandler = CoroutineExceptionHandler { _, ex ->
        error(ex)
    }
    // The delay and block run on the dispatcher of blockOn, which also supplies the parent job.
    // The handler receives exceptions from the delay, from block, or from await.
    return blockOn.launch(exHandler) {
        delay(timeMillis)
        val deferred = async { block() }
        deferred.await()
        // The result is read only after await has returned, so getCompleted does not throw for an
        // unfinished job.
        val result = deferred.getCompleted()
        executeOn.launch {
            // Only Exception is caught, so an Error thrown from callback is not passed to error.
            try {
                callback(result)
            } catch (ex: Exception) {
                error(ex)
            }
        }
    }
}
