/*
 * Gets the JS runtime ready before a KRN bundle loads, and reports the result as a
 * Single<Boolean>. prepare adds logging to prepareInternal. prepareInternal asks
 * JsExecutorResolver whether a specific executor can be created, then either runs that strategy or
 * loads the V8 library instead. Both paths turn the load type into a pre-load flag with
 * isPreloadType. Nothing runs until the returned Single is subscribed.
 */
package app.krn.executor

import log.KrnLogger
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.model.LoadingStateTrack.LoadType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object KrnPreloader {

    fun prepare(loadType: LoadType?): Single<Boolean> {
        val patchProxyResult = PatchProxy.applyOneRefs(
            loadType, this,
            KrnPreloader::class.java, "1"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Single<Boolean>
        }
        // The loggers only write a line. The value or the error still reaches the subscriber
        // unchanged.
        return prepareInternal(loadType)
            .doOnSuccess(SuccessLogger)
            .doOnError(FailureLogger)
    }

    private fun prepareInternal(loadType: LoadType?): Single<Boolean> {
        val patchProxyResult = PatchProxy.applyOneRefs(
            loadType, this,
            KrnPreloader::class.java, "2"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Single<Boolean>
        }
        // first says whether the chosen executor can be created, and second is its strategy. The
        // strategy is ignored when first is false.
        val executorPair = JsExecutorResolver.resolveExecutor()
        val canSpecifiedExecutorBeCreated = executorPair.first
        val jsExecutorStrategy = executorPair.second
        // The if expression yields one Single, and the computation-scheduler calls after it apply
        // to whichever branch was taken.
        return if (canSpecifiedExecutorBeCreated) {
            KrnLogger.e("start to prepare specific ${jsExecutorStrategy.getType().name}")
            prepareWithStrategy(jsExecutorStrategy, loadType)
        } else {
            KrnLogger.e("start to prepare library")
            prepareV8Library(loadType)
        }.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
    }

    private fun prepareV8Library(loadType: LoadType?): Single<Boolean> {
        val patchProxyResult = PatchProxy.applyOneRefs(
            loadType, this,
            KrnPreloader::class.java, "3"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Single<Boolean>
        }
        // For example, PRE_BASIC_BUNDLE gives true, while null gives false.
        val preLoadType = isPreloadType(loadType)
        return KrnInternalManager.get()
            .v8LibraryLoader.load(preLoadType)
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
    }

    private fun prepareWithStrategy(
        strategy: JsExecutorStrategy, loadType: LoadType?
    ): Single<Boolean> {
        val patchProxyResult = PatchProxy.applyTwoRefs(
            strategy, loadType, this,
            KrnPreloader::class.java, "4"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Single<Boolean>
        }
        // A lazy strategy reports success without calling prepare, so no preparation happens here.
        return if (strategy.isLazy()) {
            Single.just(true)
        } else {
            val preLoadType = isPreloadType(loadType)
            strategy.prepare(preLoadType)
        }
    }

    private fun isPreloadType(loadType: LoadType?): Boolean {
        // Only these two PRE_ types count as pre-loading. Any other value, null included, gives
        // false.
        return loadType == LoadType.PRE_BUSINESS_BUNDLE || loadType == LoadType.PRE_BASIC_BUNDLE
    }

    /**
     * Stateless consumers that every call to prepare shares.
     */
    private object SuccessLogger : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            if (PatchProxy.applyVoidOneRefs(t, this, SuccessLogger::class.java, "1")) {
                return
            }
            KrnLogger.e("prepare library success")
        }
    }

    private object FailureLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            if (PatchProxy.applyVoidOneRefs(t, this, FailureLogger::class.java, "1")) {
                return
            }
            KrnLogger.e("prepare library failed")
        }
    }
}
