/*
 * Consumer for the extracted package directory that logs a fixed success line without inspecting
 * the File.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.io.File
import logging.Logger

object UnzipSuccessConsumer : Consumer<File> {
    override fun accept(file: File?) {
        if (PatchProxy.applyVoidOneRefs(file, this, UnzipSuccessConsumer::class.java, "1")) return
        Logger.log("Unzip success")
    }
}
