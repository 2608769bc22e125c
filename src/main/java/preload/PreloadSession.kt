/*
 * Wraps one running preload so it can be checked and cancelled; it counts as finished once its
 * subscription is disposed.
 */
package preload

import io.reactivex.disposables.Disposable
import update.UpdateStepContext

class PreloadSession(
    private val preloadDisposable: Disposable,
    private val updateStepContexts: List<UpdateStepContext>
) {
    val isFinished: Boolean
        get() = preloadDisposable.isDisposed

    /**
     * cancel預加載任務，會關閉關聯的下載任務
     */
    fun cancel(cancelSource: String) {
        // Cancelling twice does nothing; the contexts are cancelled before the subscription is
        // disposed.
        if (!preloadDisposable.isDisposed) {
            updateStepContexts.forEach {
                it.cancel(cancelSource)
            }
            preloadDisposable.dispose()
        }
    }
}
