package misaren

import androidx.annotation.VisibleForTesting

interface TaskRunner {
    fun stop()

    @get:VisibleForTesting
    val workerThread: Thread
    val isRunning: Boolean
    fun <T> post(routine: () -> T) = post(routine, null, 0L)
    /**
     * A one-argument post call resolves to the overload above, because Kotlin prefers the
     * candidate without defaults.
     */
    fun <T> post(routine: () -> T, consumer: ((T?) -> Unit)? = null, delayMillis: Long = 0L)

    /** Drops a posted routine that has not run yet. */
    fun <R> remove(task: () -> R)

    /** Same as [remove]. */
    fun <R> cancel(task: () -> R) = remove(task)

    /** Runs the routine after delayMillis; the consumer gets its result (null if it threw). */
    fun <T> postDelayed(routine: () -> T, consumer: ((T?) -> Unit)? = null, delayMillis: Long = 0L) =
        post(routine, consumer, delayMillis)

    /** Runs the routine as soon as possible, with no consumer. */
    fun <T> postWithDefaults(routine: () -> T) = post(routine, null, 0L)
}
