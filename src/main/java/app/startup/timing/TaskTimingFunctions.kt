package app.startup.timing

/*
 * The timing values of a task record as plain functions, for callers that take them that way.
 * Each returns the matching property of TaskTimingRecordKt.kt.
 */

fun getStartTimeline(record: TaskTimingRecord): Long = record.startTimeline

fun getEndTimeline(record: TaskTimingRecord): Long = record.endTimeline

fun getCostTime(record: TaskTimingRecord): Long = record.costTime

fun isTaskRunning(record: TaskTimingRecord): Boolean = record.isTaskRunning

fun getPriority(record: TaskTimingRecord): String = record.priority

fun isOptimizedScheduled(record: TaskTimingRecord): Boolean = record.isOptimizedScheduled
