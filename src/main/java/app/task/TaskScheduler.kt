/*
 * Runs registered tasks in order on one daemon thread. The first round starts 6 seconds after the
 * object is first used, and each later round starts 6 seconds after the previous one finishes.
 */
package app.task

import android.app.Application
import net.galtator.PingTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 周期任务调度：单线程每6秒依次执行已添加的任务
 */
object TaskScheduler {

    private const val PERIOD_SECONDS = 6L
    private val tasks = CopyOnWriteArrayList<PeriodicTask>()
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "PeriodicTask").apply { isDaemon = true } }
    private val pingTask = PingTask()

    init {
        // runCatching keeps one failing task from cancelling the schedule, since an escaping
        // exception would end all later rounds.
        executor.scheduleWithFixedDelay({ tasks.forEach { runCatching { it.work() } } },
            PERIOD_SECONDS, PERIOD_SECONDS, TimeUnit.SECONDS)
    }

    @JvmStatic
    fun init(app: Application) {
        tasks.clear()
    }

    @JvmStatic
    fun addTask(task: PeriodicTask) {
        if (!tasks.contains(task)) tasks.add(task)
    }

    @JvmStatic
    fun removeTask(task: PeriodicTask) {
        tasks.remove(task)
    }

    /**
     * 监测到服务端的网络状况（ping）
     */
    @JvmStatic
    fun watch(host: String) {
        // While a host is already watched, a new host just updates the single ping task already in
        // the list.
        pingTask.setHost(host)
        addTask(pingTask)
    }

    @JvmStatic
    fun unwatch() = removeTask(pingTask)
}
