// Stand-in for the white-screen detector SDK's init parameters: the app's hooks and limits a detector works with.
package api

import solnetec.report.WsdReporter

interface InitParams {
    val deviceLimits: DeviceLimits
    val logger: WsdLogger
    val reporter: WsdReporter
    val detectStrategy: DetectStrategy
    val timeLimiter: TimeLimiter

    /** Longest time, in ms, a view-tree scan may take. */
    val timeLimiterValue: Long

    /** Visibility a view must have to count in a view-tree scan. */
    val viewFlag: Int

    /** True while a detection task is waiting; detectors then keep their progress lines quiet. */
    fun isTaskPending(): Boolean
}
