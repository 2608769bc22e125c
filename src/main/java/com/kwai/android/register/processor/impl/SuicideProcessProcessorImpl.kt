package com.kwai.android.register.processor.impl

import com.kwai.android.register.ISuicideCallback
import com.kwai.android.register.processor.services.SuicideProcessorService

/**
 * Binder of the short-lived push process: runs the handed-over payloads there and keeps the
 * callbacks to tell before the process ends.
 */
internal class SuicideProcessProcessorImpl(private val service: SuicideProcessorService) : ProcessorBinder() {

    override fun registerSuicideCallback(callback: ISuicideCallback?) {
        if (callback != null) {
            service.registerSuicideCallback(callback)
        }
    }
}
