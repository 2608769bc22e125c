/*
 * Disposable consumer that logs a fixed patch-start line when it receives a Disposable, which it
 * never stores or disposes.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.Logger

object PatchStartConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable?) {
        if (PatchProxy.applyVoidOneRefs(disposable, this, PatchStartConsumer::class.java, "1")) return
        Logger.log("patch start.")
    }
}
