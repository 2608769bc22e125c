/*
 * Runnable tasks with priority 0 and synchronous execution by default, named only when real-time
 * scheduling is enabled.
 */
package app.scheduler

import app.startup3.StartupScheduler

interface PriorityTask : Runnable{
    // 执行的优先级
    fun priority() = 0
    // 本PriorityTask是否异步执行
    fun isAsync() = false
    fun name(): String = if (StartupScheduler.realTimeEnabled) javaClass.simpleName else ""
}
