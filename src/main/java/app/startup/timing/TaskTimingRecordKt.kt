/*
 * Derives durations and readable scheduling labels from a TaskTimingRecord's raw fields; the
 * durations are plain differences, so they only make sense once the matching marks are set.
 */
package app.startup.timing

val TaskTimingRecord.startTimeline: Long
  get() = startTime - createTime

val TaskTimingRecord.endTimeline: Long
  get() = endTime - createTime

val TaskTimingRecord.costTime: Long
  get() = endTime - startTime

/**
 * A negative cost means endTime is still 0 while startTime is set, e.g. start 500 and end 0 give
 * -500; with both at 0 the cost is 0, so the task counts as not running.
 */
val TaskTimingRecord.isTaskRunning: Boolean
  get() = costTime < 0L

/**
 * Only the two Int extremes become INF or -INF; task.priority() may be called up to three times.
 */
val TaskTimingRecord.priority: String
  get() = if (task.priority() == Int.MAX_VALUE) "INF"
  else if (task.priority() == Int.MIN_VALUE) "-INF"
  else task.priority().toString()

// thread type: 1 = child, 2 = realTime, anything else = main
val TaskTimingRecord.scheduledThreadName: String
  get() = when (task.threadType()) {
    // Type 0 and the fallback branch both give main.
    0 -> "main"
    1 -> "child"
    2 -> "realTime"
    else -> "main"
  }

/**
 * True only when no thread was specified and the type is 0.
 */
val TaskTimingRecord.isOptimizedScheduled: Boolean
  get() = !task.isThreadSpecified() && task.threadType() == 0
