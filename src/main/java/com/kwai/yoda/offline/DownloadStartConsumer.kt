/*
 * Consumer of a Disposable, the shape of an RxJava subscribe hook, that logs a fixed
 * download-start message and never touches the Disposable.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.Logger

object DownloadStartConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable?) {
        if (PatchProxy.applyVoidOneRefs(disposable, this, DownloadStartConsumer::class.java, "1")) return
        Logger.log("The download task start download")
    }
}
