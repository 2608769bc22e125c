/*
 * Stateless RxJava error consumer that passes each Throwable to Logger.logThrowable unless the
 * PatchProxy call reports it handled the call.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import logging.Logger

object CallbackThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, CallbackThrowableLogConsumer::class.java, "1")) return
        Logger.logThrowable(throwable)
    }
}
