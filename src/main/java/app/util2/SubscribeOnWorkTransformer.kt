/*
 * Observable counterpart of SingleWorkTransformer: the thread check happens when apply() runs, so
 * a stream composed on the main thread subscribes on the work scheduler and any other stream stays
 * unchanged.
 */
package app.util2

import com.kwai.kop.pecan.KskManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object SubscribeOnWorkTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return if (isMainThread()) {
            upstream.subscribeOn(KskManager.getSchedulerProvider().getWorkScheduler())
        } else {
            upstream
        }
    }
}
