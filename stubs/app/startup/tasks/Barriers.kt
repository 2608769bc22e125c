// Stand-in for the startup scheduler's built-in barriers.
package app.startup.tasks

import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask

/** The scheduler's built-in barriers; the first barrier and the device barrier live in package barrier. */
typealias FirstBarrierTask = barrier.FirstBarrierTask

typealias DeviceTask = barrier.DeviceTask

/** Barrier for the log setup. */
object LogTask : BarrierTask()

/** The second startup barrier. */
object SecondBarrierTask : BarrierTask()
