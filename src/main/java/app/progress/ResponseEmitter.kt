/*
 * Forwards Retrofit responses to an RxJava observer only while its disposable is live, and
 * completes it once.
 */
package app.progress

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import network2.DimenRes2
import retrofit2.Response

class ResponseEmitter<T>(
        val observer: Observer<in Response<T>>,
        val disposable: Disposable,
) {
    fun onResponse(response: Response<T>) {
        // Responses arriving after disposal are dropped silently.
        if (isDisposed) return
        observer.onNext(response)
    }

    /**
     * After onComplete, cancels the disposable only when it is a DimenRes2; other types stay
     * untouched.
     */
    fun complete() {
        if (isDisposed) return
        observer.onComplete()
        (disposable as? DimenRes2)?.cancel()
    }

    val isDisposed: Boolean
        get() = disposable.isDisposed
}
