/*
 * Disposable consumer shaped like the download-start one but writing a shorter fixed start line.
 * It does nothing with the Disposable.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.Logger

object DownloadStartLogConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable?) {
        if (PatchProxy.applyVoidOneRefs(disposable, this, DownloadStartLogConsumer::class.java, "1")) return
        Logger.log("download start.")
    }
}
