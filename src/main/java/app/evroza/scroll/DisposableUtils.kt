package app.evroza.scroll

import io.reactivex.disposables.Disposable

/** Disposes a subscription unless it is missing or already disposed. */
object DisposableUtils {
    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
