/*
 * Holds one dependency task's startup timing marks and scheduling flags as public mutable fields,
 * which start at zero, false, null or empty until callers fill them in.
 */
package app.startup.timing

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

import kotlin.jvm.JvmField

class TaskTimingRecord(
    val task: DependencyTask
) {
    @JvmField
    var createTime: Long = 0L

    @JvmField
    var startTime: Long = 0L

    @JvmField
    var readyTime: Long = 0L

    @JvmField
    var endTime: Long = 0L

    @JvmField
    var sortIndex: Int = 0

    @JvmField
    var blockingTask: DependencyTask? = null

    @JvmField
    var isBlocked = false

    @JvmField
    var isFinished = false

    @JvmField
    var label = ""
}
