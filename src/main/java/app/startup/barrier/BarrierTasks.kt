package app.startup.barrier

import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask

/** The device barrier of the startup scheduler, under this package's name. */
typealias DeviceTask = barrier.DeviceTask

/** The first startup barrier, under this package's name. */
typealias FirstBarrierTask = barrier.FirstBarrierTask

/** The barrier that waits for the log set-up tasks. */
object LogTask : BarrierTask()

/** The second startup barrier: waits for the tasks that must finish after the first screen. */
object SecondBarrierTask : BarrierTask()
