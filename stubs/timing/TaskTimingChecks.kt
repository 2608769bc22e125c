// Stand-in for the startup scheduler's timing helpers as functions: how a recorded task was scheduled.
package timing

import app.startup.timing.TaskTimingRecord
import app.startup.timing.isOptimizedScheduled as optimizedScheduled
import app.startup.timing.scheduledThreadName as threadName

/** True for a task the scheduler placed itself (it named no thread) on the main thread. */
fun TaskTimingRecord.isOptimizedScheduled(): Boolean = optimizedScheduled

/** "main", "child" or "realTime": the thread kind the task was scheduled on. */
fun TaskTimingRecord.scheduledThreadName(): String = threadName
