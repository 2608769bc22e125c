/*
 * Consumer of an ApiResponse2, not a file, that logs a fixed download-success line and ignores
 * every field of the response.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import logging.Logger
import response.ApiResponse2

object DownloadSuccessLogConsumer : Consumer<ApiResponse2> {
    override fun accept(response: ApiResponse2?) {
        if (PatchProxy.applyVoidOneRefs(response, this, DownloadSuccessLogConsumer::class.java, "1")) return
        Logger.log("download success.")
    }
}
