package com.kwai.kwaishare.qq

import android.os.Bundle
import ol0.MediaSourceBinder
import share2.ShareHandler
import share2.ShareRequest
import sharerequest.RequestBuilder2

/**
 * The "qzone" share handler: posts a built Qzone request (title, summary, link, pictures) to Qzone
 * through the QQ SDK. QQ's answer goes to the request's listener.
 */
class QzoneShareApi : QQBaseShare(), ShareHandler {

    override val isDefaultToQQ: Boolean
        get() = false

    override fun handle(request: ShareRequest) {
        if (request !is RequestBuilder2.Request) {
            request.listener?.onStart()
            return
        }
        val bundle = Bundle()
        bundle.putInt(KEY_TYPE, TYPE_IMAGE_TEXT)
        bundle.putString(KEY_TITLE, request.title)
        bundle.putString(KEY_SUMMARY, request.subTitle)
        bundle.putString(KEY_TARGET_URL, request.targetUrl)
        val images = ArrayList<String>()
        request.imageUrls?.let { images.addAll(it) } ?: request.imageUrl?.let { images.add(it) }
        bundle.putStringArrayList(KEY_IMAGE_URL, images)
        val binder = MediaSourceBinder(request.activity, request.requestType, request.flags, request.title, request.subTitle, request.imagePath)
        binder.listener = request.listener
        sendShare(binder, bundle)
    }

    companion object {
        // The QQ SDK's Qzone bundle keys and types.
        private const val KEY_TYPE = "req_type"
        private const val TYPE_IMAGE_TEXT = 1
        private const val KEY_TITLE = "title"
        private const val KEY_SUMMARY = "summary"
        private const val KEY_TARGET_URL = "targetUrl"
        private const val KEY_IMAGE_URL = "imageUrl"
    }
}
