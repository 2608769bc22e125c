/*
 * Disposable consumer that logs a fixed unzip-start line. It neither keeps nor disposes the
 * Disposable, so the subscription is unaffected.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.Logger

object UnzipStartConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable?) {
        if (PatchProxy.applyVoidOneRefs(disposable, this, UnzipStartConsumer::class.java, "1")) return
        Logger.log("Unzip start")
    }
}
