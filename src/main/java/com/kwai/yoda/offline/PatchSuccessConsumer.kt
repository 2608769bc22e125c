/*
 * Consumer of the patched File that only logs a fixed success line. The file argument may be null
 * and is unused.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.io.File
import logging.Logger

object PatchSuccessConsumer : Consumer<File> {
    override fun accept(file: File?) {
        if (PatchProxy.applyVoidOneRefs(file, this, PatchSuccessConsumer::class.java, "1")) return
        Logger.log("patch success.")
    }
}
