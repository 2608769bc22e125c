/*
 * Single transformer that subscribes upstream on the KskManager work scheduler when apply() runs
 * on the main thread, and otherwise passes it through unchanged.
 */
package app.util2

import com.kwai.kop.pecan.KskManager
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

object SingleWorkTransformer : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return if (isMainThread()) {
            upstream.subscribeOn(KskManager.getSchedulerProvider().getWorkScheduler())
        } else {
            upstream
        }
    }
}
