/*
 * Turns a page-load callback into RxJava emitter calls, so one load yields either a single
 * component followed by completion, or an error.
 */
package com.kuaishou.pagedy.container.component

import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.callback.IPageDyCallback
import io.reactivex.ObservableEmitter

class LoadMoreV2Callback(private val emitter: ObservableEmitter<Component>) : IPageDyCallback {

    override fun onError(component: Component?, index: Int, throwable: Throwable) = emitter.onError(throwable)

    override fun onSuccess(component: Component?, hasMore: Boolean, isRefresh: Boolean) {
        // A null component becomes an error, so subscribers never see completion without an item.
        component?.let {
            emitter.onNext(it)
            emitter.onComplete()
        } ?: emitter.onError(Throwable("rootComponent is null"))
    }

    /**
     * Cancellation is also delivered as an error, with the message cancel.
     */
    override fun onCancel() = emitter.onError(RuntimeException("cancel"))
}
