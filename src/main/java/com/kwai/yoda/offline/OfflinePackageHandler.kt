package com.kwai.yoda.offline

import io.reactivex.functions.Consumer
import logging.Logger2

internal class OfflinePackageHandler {

    /**
     * Shared Rx error callback; any throwable is only logged.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger2.logThrowable(e)
        }
    }
}
