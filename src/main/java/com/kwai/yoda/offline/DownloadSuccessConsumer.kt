/*
 * Consumer for a downloaded File that logs a fixed success message without checking the file's
 * path or existence.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.io.File
import logging.Logger

object DownloadSuccessConsumer : Consumer<File> {
    override fun accept(file: File?) {
        if (PatchProxy.applyVoidOneRefs(file, this, DownloadSuccessConsumer::class.java, "1")) return
        Logger.log("The download task download success")
    }
}
