/*
 * Logs the message of a failed match-info load as an error; a null throwable logs "null".
 */
package com.kwai.yoda.offline

import io.reactivex.functions.Consumer
import logging.Logger

object LoadMatchErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        Logger.logError("load match info error: ${throwable?.message}")
    }
}
