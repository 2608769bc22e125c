/*
 * Fresco image-pipeline listener that logs only failures and cancellations; every other callback
 * does nothing. Request failures, producer failures and request cancellations each go through
 * reportError. reportError writes one ShareLog error line under a fixed tag, shaped as event name,
 * colon, then comma-joined details.
 */
package com.kwai.sharelib.ui

import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.request.ImageRequest
import share2.ShareLog

class KsImageRequestListener : RequestListener {

    override fun requiresExtraMap(requestId: String?): Boolean {
        // Returning false tells Fresco that producers need not build extra maps, so extraMap
        // arguments may arrive null.
        return false
    }

    override fun onRequestFailure(
        request: ImageRequest?,
        requestId: String?,
        throwable: Throwable?,
        isPrefetch: Boolean
    ) {
        // Example: requestId "7", isPrefetch false and a throwable with no message log
        // "RequestFail : 7, false, null".
        reportError("RequestFail", "$requestId, $isPrefetch, ${throwable?.message}")
    }

    override fun onProducerEvent(
        requestId: String?,
        producerName: String?,
        eventName: String?
    ) {

    }

    override fun onUltimateProducerReached(
        requestId: String?,
        producerName: String?,
        success: Boolean
    ) {

    }

    override fun onProducerFinishWithFailure(
        requestId: String?,
        producerName: String?,
        throwable: Throwable?,
        extraMap: MutableMap<String, String>?
    ) {
        // The producer name identifies which pipeline stage failed for the request.
        reportError("ProducerFinishFail", "$requestId, $producerName, ${throwable?.message}")
    }

    override fun onRequestCancellation(requestId: String?) {
        // A null requestId is logged as the text "null".
        reportError("RequestCancel", "$requestId")
    }

    /**
     * Cancellation is logged only at request level above, not per producer.
     */
    override fun onProducerFinishWithCancellation(
        requestId: String?,
        producerName: String?,
        extraMap: MutableMap<String, String>?
    ) {

    }

    override fun onProducerFinishWithSuccess(
        requestId: String?,
        producerName: String?,
        extraMap: MutableMap<String, String>?
    ) {

    }

    override fun onProducerStart(requestId: String?, producerName: String?) {

    }

    override fun onRequestStart(
        request: ImageRequest?,
        callerContext: Any?,
        requestId: String?,
        isPrefetch: Boolean
    ) {

    }

    override fun onRequestSuccess(request: ImageRequest?, requestId: String?, isPrefetch: Boolean) {

    }

    /**
     * Every reported event shares the same tag, so log filtering by tag collects all of them.
     */
    fun reportError(event: String, msg: String) {
        ShareLog.logError("ShareSDK_ZZ", "$event : $msg")
    }
}
