package app.process

/**
 * What is known of one preload trace, kept by [TraceCache] under its trace id: its state (2: the
 * prefetch was hit; 3 aborted, 4 pending, 5 evicted), when the trace began (wall clock, ms) and
 * how long the preload took.
 */
class ProcessStats {
  @JvmField
  var state: Int = 0

  @JvmField
  var startTime: Long = System.currentTimeMillis()

  @JvmField
  var duration: Long = 0L
}
