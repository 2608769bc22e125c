/*
 * Builds a subscribeOn-style Observable that wraps the source in KsObservableSubscribeOn, along
 * with a scheduler and an optional OkHttp request.
 */
package network2

import com.velbeno.retrofit.rxjava2.KsObservableSubscribeOn
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.Request

object ObservableSubscribes {

    @JvmStatic
    fun <T> subscribeOn(source: Observable<T>, scheduler: Scheduler, request: Request?): Observable<T> {
        // A null scheduler fails here with a NullPointerException carrying this message, before
        // any wrapping happens.
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // onAssembly lets any installed RxJava assembly hook see or replace the new Observable.
        return RxJavaPlugins.onAssembly(
            KsObservableSubscribeOn(
                source,
                scheduler,
                request
            )
        )
    }
}
