// Stand-in for the bundle-update SDK's step context: carries one update run's state and lets it be cancelled.
package update

import java.util.concurrent.CopyOnWriteArrayList

class UpdateStepContext {
    private val cancelListeners = CopyOnWriteArrayList<(String) -> Unit>()

    /** Who cancelled the run; null while it runs. */
    @Volatile
    var cancelSource: String? = null
        private set

    val isCancelled: Boolean
        get() = cancelSource != null

    /** Runs [listener] when the run is cancelled (at once if it already was), e.g. to stop a download. */
    fun addCancelListener(listener: (String) -> Unit) {
        val source = cancelSource
        if (source != null) listener(source) else cancelListeners.add(listener)
    }

    /** Cancels the run; later calls change nothing. */
    fun cancel(source: String) {
        synchronized(this) {
            if (cancelSource != null) return
            cancelSource = source
        }
        cancelListeners.forEach { it(source) }
        cancelListeners.clear()
    }
}
