/*
 * Turns a share-kit QQ request into the key/value Bundle the QQ SDK reads and sends it from the
 * activity currently on top. A picture request carries only a local image path. A card or
 * mini-program request carries title, summary, link and image, and a mini-program request adds its
 * own fields. The request's own listener is wrapped so the SDK's callbacks reach it, and sendShare
 * gets the binder and the bundle.
 */
package com.kwai.kwaishare.qq

import android.os.Bundle
import com.kuaishou.merchant.core.App
import com.kwai.kwaishare.kit.ShareKitConfig
import ol0.MediaSourceBinder
import qqsdk.QqShareRequest
import share2.ShareListener
import shareapi.ShareApi

/**
 * The "qq" share API: sends a built QQ request to a QQ chat through the QQ SDK, from the page on
 * top. QQ's answer goes to the request's listener.
 */
class QQShareApi : QQBaseShare(), ShareApi {

    override val isDefaultToQQ: Boolean
        get() = true

    override fun share(request: Any) {
        // Any other request type makes this cast throw ClassCastException.
        val qqRequest = request as QqShareRequest
        val listener = qqRequest.listener
        val activity = App.getInstance().getCurrentActivity()
        // Without a page on top nothing is sent, and the listener gets a failure with a null code.
        if (activity == null) {
            listener?.onFailed(null, "no page to share from")
            return
        }
        val bundle = Bundle()
        when (qqRequest.contentType) {
            CONTENT_PICTURE -> {
                bundle.putInt(KEY_TYPE, TYPE_IMAGE)
                // The single imageUrl wins; otherwise the first of imageUrls is used, and with
                // neither the key holds null.
                bundle.putString(KEY_IMAGE_LOCAL_URL, qqRequest.imageUrl ?: qqRequest.imageUrls?.firstOrNull())
            }
            else -> {
                // Content type 4 maps to TYPE_MINI_PROGRAM (7); every other non-picture type, such
                // as 2, maps to TYPE_DEFAULT (1).
                bundle.putInt(KEY_TYPE, if (qqRequest.contentType == CONTENT_MINI_PROGRAM) TYPE_MINI_PROGRAM else TYPE_DEFAULT)
                bundle.putString(KEY_TITLE, qqRequest.title)
                bundle.putString(KEY_SUMMARY, qqRequest.summary)
                bundle.putString(KEY_TARGET_URL, qqRequest.targetUrl)
                bundle.putString(KEY_IMAGE_URL, qqRequest.imageUrl ?: qqRequest.imageUrls?.firstOrNull())
                if (qqRequest.contentType == CONTENT_MINI_PROGRAM) {
                    bundle.putString(KEY_MINI_PROGRAM_APPID, qqRequest.miniProgramAppId)
                    bundle.putString(KEY_MINI_PROGRAM_PATH, qqRequest.miniProgramPath)
                    bundle.putString(KEY_MINI_PROGRAM_TYPE, qqRequest.miniProgramType)
                }
            }
        }
        // The app name is added for every content type, after the type-specific keys.
        bundle.putString(KEY_APP_NAME, ShareKitConfig.appName)
        val binder = MediaSourceBinder(activity, qqRequest.shareType, qqRequest.contentType, qqRequest.title, qqRequest.summary, null)
        binder.listener = object : ShareListener {
            // Forwards QQ's error code and message unchanged to the request's listener.
            override fun onError(errCode: Int?, errMsg: String?) { listener?.onFailed(errCode, errMsg) }
            override fun onStart() { listener?.onNotSupported() }
            override fun onCancel() { listener?.onCancel() }
            override fun onComplete(result: Any?) { listener?.onComplete(result) }
        }
        sendShare(binder, bundle)
    }

    companion object {
        // What the share kit's request says goes out: 2 card, 3 picture, 4 mini program.
        private const val CONTENT_PICTURE = 3
        private const val CONTENT_MINI_PROGRAM = 4

        // The QQ SDK's share bundle keys and types.
        private const val KEY_TYPE = "req_type"
        private const val TYPE_DEFAULT = 1
        private const val TYPE_IMAGE = 5
        private const val TYPE_MINI_PROGRAM = 7
        private const val KEY_TITLE = "title"
        private const val KEY_SUMMARY = "summary"
        private const val KEY_TARGET_URL = "targetUrl"
        private const val KEY_IMAGE_URL = "imageUrl"
        private const val KEY_IMAGE_LOCAL_URL = "imageLocalUrl"
        private const val KEY_APP_NAME = "appName"
        private const val KEY_MINI_PROGRAM_APPID = "mini_program_appid"
        private const val KEY_MINI_PROGRAM_PATH = "mini_program_path"
        private const val KEY_MINI_PROGRAM_TYPE = "mini_program_type"
    }
}
