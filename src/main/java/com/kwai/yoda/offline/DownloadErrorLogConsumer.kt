/*
 * Consumer that writes a fixed plain log line for any download error through Logger.log, not the
 * error-level call.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import logging.Logger

object DownloadErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, DownloadErrorLogConsumer::class.java, "1")) return
        Logger.log("download error.")
    }
}
