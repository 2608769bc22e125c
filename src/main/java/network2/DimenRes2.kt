package network2

import io.reactivex.disposables.Disposable

/** A request subscription that can also cancel the underlying call. */
interface DimenRes2 : Disposable {
    fun cancel()
}
