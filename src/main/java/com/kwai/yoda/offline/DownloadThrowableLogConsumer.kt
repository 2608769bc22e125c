/*
 * Error consumer that passes the whole Throwable to Logger.logThrowable, so it keeps the failure's
 * details, unlike the fixed-message error consumers.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import logging.Logger

object DownloadThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, DownloadThrowableLogConsumer::class.java, "1")) return
        Logger.logThrowable(throwable)
    }
}
