/*
 * Unit of work that TaskScheduler runs on its single background thread every period.
 */
package app.task

/**
 * 周期任务：由TaskScheduler按固定周期调用work
 */
interface PeriodicTask {
    fun work()
}
