/*
 * Error consumer that logs a fixed unzip-error line at error level and drops the Throwable's type
 * and message.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import logging.Logger

object UnzipErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, UnzipErrorConsumer::class.java, "1")) return
        Logger.logError("Unzip error")
    }
}
