/*
 * Error consumer that logs one fixed error-level message per failure and drops the Throwable's
 * type and message.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import logging.Logger

object DownloadErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, DownloadErrorConsumer::class.java, "1")) return
        Logger.logError("The download task download error")
    }
}
