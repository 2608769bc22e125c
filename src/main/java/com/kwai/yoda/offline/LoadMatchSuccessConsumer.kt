/*
 * Logs that match-info loading succeeded; the ApiResponse2 it receives is not read.
 */
package com.kwai.yoda.offline

import io.reactivex.functions.Consumer
import logging.Logger
import response.ApiResponse2

object LoadMatchSuccessConsumer : Consumer<ApiResponse2> {
    override fun accept(response: ApiResponse2?) {
        Logger.log("load match info success.")
    }
}
