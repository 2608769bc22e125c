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

    /** Whether the run took the last update answer from the cache instead of asking the server. */
    @Volatile
    var isCachedResponseUsed: Boolean = false
        private set

    /** Records that the run used the cached update answer. */
    fun onCachedResponseUsed() {
        isCachedResponseUsed = true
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
