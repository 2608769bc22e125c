/*
 * Handles an error from the load-more stream. A RuntimeException whose message equals "cancel" is
 * reported to the owner as a cancellation, and any other throwable as a load-more error with the
 * task's adapter.
 */
package com.kuaishou.pagedy.container.component

import android.text.TextUtils

import com.kwai.robust.PatchProxy

import io.reactivex.functions.Consumer

/**
 * 失败
 */
class ErrorConsumer(val task: LoadMoreTask) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        if (PatchProxy.applyVoidOneRefs(e, this, ErrorConsumer::class.java, "1"))return
        if ((e is RuntimeException) && TextUtils.equals(e.message,"cancel")) {
            task.owner.onLoadMoreCancel(task.dynamicComponentAdapter)
        } else {
            task.owner.onLoadMoreError(
                task.dynamicComponentAdapter, e
            )
        }
    }
}
