package misaren

import androidx.annotation.VisibleForTesting

interface TaskRunner {
    fun stop()

    @get:VisibleForTesting
    val workerThread: Thread
    val isRunning: Boolean
    fun <T> post(routine: () -> T)
    /**
     * A one-argument post call resolves to the overload above, because Kotlin prefers the
     * candidate without defaults.
     */
    fun <T> post(routine: () -> T, consumer: ((T?) -> Unit)? = null, delay: Long = 0L)
}
