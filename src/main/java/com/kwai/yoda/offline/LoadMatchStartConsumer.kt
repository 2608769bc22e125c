/*
 * Logs the start of match-info loading; the Disposable it receives is not used.
 */
package com.kwai.yoda.offline

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.Logger

object LoadMatchStartConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable?) {
        Logger.log("load match info start.")
    }
}
