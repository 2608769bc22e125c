/*
 * Error consumer that logs a fixed patch-error line at error level and discards the Throwable, so
 * no cause reaches the log.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import logging.Logger

object PatchErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, PatchErrorConsumer::class.java, "1")) return
        Logger.logError("patch error.")
    }
}
