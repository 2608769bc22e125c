/*
 * Adapts the base observer's callbacks into API-level hooks: subscribing runs the base handling
 * and then onApiStart, a success goes to onApiSuccess, a LeiaApiError becomes an AzerothApiError
 * for onApiFail, and finishing goes to onApiFinish. Each final override first asks PatchProxy
 * whether a patch handles the call, and returns early if one does.
 */
package api

import com.kwai.middleware.azeroth.net.response.AzerothApiError
import com.kwai.middleware.leia.response.LeiaApiError
import com.kwai.robust.PatchProxy

import io.reactivex.disposables.Disposable

import netbase.BaseObserver

abstract class ApiObserver<T> : BaseObserver<T, TypedHolder<T>>() {
    open fun onApiStart(disposable: Disposable) {
        if (PatchProxy.applyVoidOneRefs(disposable, this, ApiObserver::class.java, "5")) {
            return
        }
    }
    open fun onApiFinish() {}

    /** This observer as the handle that cancels its subscription. */
    fun getDisposable(): Disposable = this
    abstract fun onApiSuccess(result: T)
    abstract fun onApiFail(error: AzerothApiError)

    /**
     * Final, so a subclass can react in onApiStart but cannot skip the base subscription handling
     * that runs first.
     */
    final override fun onSubscribe(disposable: Disposable) {
        if (PatchProxy.applyVoidOneRefs(disposable, this, ApiObserver::class.java, "1")) {
            return
        }
        super.onSubscribe(disposable)
        onApiStart(disposable)
    }

    final override fun onSuccess(result: T) {
        if (PatchProxy.applyVoidOneRefs(result, this, ApiObserver::class.java, "4")) {
            return
        }
        onApiSuccess(result)
    }

    final override fun onFail(throwable: LeiaApiError) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, ApiObserver::class.java, "3")) {
            return
        }
        // Subclasses only ever see the converted AzerothApiError, never the original LeiaApiError.
        onApiFail(AzerothApiError.fromLeiaApiError(throwable))
    }

    final override fun onFinish() {
        if (PatchProxy.applyVoid(null, this, ApiObserver::class.java, "2")) {
            return
        }
        onApiFinish()
    }
}
