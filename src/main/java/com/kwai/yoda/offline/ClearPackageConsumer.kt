/*
 * Singleton consumer that logs a fixed clear-package message for each Unit it receives and ignores
 * the value.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import logging.Logger

object ClearPackageConsumer : Consumer<Unit> {
    override fun accept(unit: Unit?) {
        if (PatchProxy.applyVoidOneRefs(unit, this, ClearPackageConsumer::class.java, "1")) return
        Logger.log("Clear offline package.")
    }
}
