/*
 * Stateless error consumer that forwards each Throwable, with its details, to Logger.logThrowable.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import logging.Logger

object ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, ThrowableLogConsumer::class.java, "1")) return
        Logger.logThrowable(throwable)
    }
}
