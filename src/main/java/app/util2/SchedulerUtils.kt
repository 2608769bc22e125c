/*
 * Helpers that use the shared transformer objects to move an Observable's or Single's subscription
 * to a work scheduler, but only when composed on the main thread.
 */
package app.util2

import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Single

fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()


fun <T : Any> Observable<T>.subscribeOnWorkThread(): Observable<T> {
    return compose(SubscribeOnWorkTransformer) as Observable<T>
}

fun <T : Any> Single<T>.subscribeOnWorkThread(): Single<T> {
    return compose(SingleWorkTransformer) as Single<T>
}
