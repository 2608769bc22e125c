package crash.history

/** One throwable recorded by [CrashRecorder], with the wall-clock millis at which it was recorded. */
data class ErrorRecord(
    val throwable: Throwable,
    val timeMs: Long,
)
