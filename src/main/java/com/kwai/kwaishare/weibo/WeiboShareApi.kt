/*
 * Sends share requests through the Weibo SDK and initialises that SDK once, on first use. handle
 * either dispatches at once or first calls init, which passes SdkInitTask to ThreadUtils2.execute;
 * the task creates and registers a MediaSourceManager, and on success the pending request is
 * dispatched from the init listener. dispatchShare chooses a builder from requestType and flags,
 * and each builder hands SDK objects to shareMessage. shareMessage starts the share with the
 * stored manager and installs an activity-result handler that turns the SDK's result intent into
 * listener callbacks. The companion holds the shared state: the init flag, the manager, and the
 * handler and requestCode that a successful init resets.
 */
package com.kwai.kwaishare.weibo

import android.content.Context
import com.kwai.kwaishare.kit.ShareKitConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.SdkListener
import com.velbeno.utility.SystemUtil
import kotlin.jvm.JvmStatic
import java.util.UUID
import share2.ShareHandler
import sharecore.ShareRequest
import share2.ShareSdk
import sharebase.MediaShareRequest
import app.share6.ShareResultListener
import weiboerror.ShareError
import weiboapi.MediaSourceBinder
import weiboapi.MediaSourceManager
import moreshare.MoreShareRequest
import weibocallback.ShareCallback
import threading.ThreadUtils2

class WeiboShareApi : ShareHandler {
    /**
     * shareRequest.activity serves both as the init context and as the activity the SDK shares
     * from.
     */
    override fun handle(shareRequest: ShareRequest) {
        if (PatchProxy.applyVoidOneRefs(shareRequest, this, WeiboShareApi::class.java, "1")) {
            return
        }
        if (sdkInitialized) {
            dispatchShare(shareRequest)
        } else {
            // On the first request the share waits for init: success resumes it through
            // dispatchShare, failure reports onError with code 0.
            init(shareRequest.activity, object: ShareResultListener {
                override fun onResult(result: Boolean) {
                    if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidOneRefs(
                            result, this, this::class.java, "1")
                    ) {
                        return
                    }
                    if (result) {
                        dispatchShare(shareRequest)
                    } else {
                        shareRequest.listener?.onError(0, "weibo sdk init error")
                    }
                }
            })
        }
    }

    // 按请求类型和分享类型分发分享
    fun dispatchShare(shareRequest: ShareRequest) {
        if (PatchProxy.applyVoidOneRefs(shareRequest, this, WeiboShareApi::class.java, "2")) {
            return
        }
        // requestType 1 goes to the handler registered as "more" when the request is a
        // MoreShareRequest; requestType 2 needs a MediaShareRequest and picks by flags (1 text, 2
        // webpage, 3 image). Any other combination, or a missing "more" handler, only calls
        // onStart and sends nothing.
        when (shareRequest.requestType) {
            1 -> {
                val weiboShareApi = ShareSdk.getInstance().getHandler("more")
                if (shareRequest is MoreShareRequest && weiboShareApi != null) {
                    weiboShareApi.handle(shareRequest)
                } else {
                    shareRequest.listener?.onStart()
                }
            }
            2 -> {
                if (shareRequest is MediaShareRequest) {
                    when (shareRequest.flags) {
                        1 -> shareText(shareRequest)
                        2 -> shareWebpage(shareRequest)
                        3 -> shareImage(shareRequest)
                        else -> shareRequest.listener?.onStart()
                    }
                } else {
                    shareRequest.listener?.onStart()
                }
            }
            else -> shareRequest.listener?.onStart()
        }
    }

    /**
     * Image-only message whose path comes from shareRequest.extra.
     */
    fun shareImage(shareRequest: MediaShareRequest) {
        if (PatchProxy.applyVoidOneRefs(shareRequest, this, WeiboShareApi::class.java, "5")) {
            return
        }
        val imageObject = ImageObject()
        imageObject.imagePath = shareRequest.extra
        shareMessage(shareRequest, null, null, imageObject)
    }

    /**
     * Text-only message built from shareRequest.title.
     */
    fun shareText(shareRequest: MediaShareRequest) {
        if (PatchProxy.applyVoidOneRefs(shareRequest, this, WeiboShareApi::class.java, "3")) {
            return
        }
        val textObject = TextObject()
        textObject.text = shareRequest.title
        shareMessage(shareRequest, null, textObject, null)
    }

    /**
     * Sends a webpage object together with a TextObject carrying the title, so the message has
     * both parts.
     */
    fun shareWebpage(shareRequest: MediaShareRequest) {
        if (PatchProxy.applyVoidOneRefs(shareRequest, this, WeiboShareApi::class.java, "4")) {
            return
        }
        val mediaObj = WebpageObject()
        // A fresh random UUID per call gives each webpage object its own identify value.
        mediaObj.identify = UUID.randomUUID().toString()
        mediaObj.title = shareRequest.content
        mediaObj.description = shareRequest.link
        mediaObj.actionUrl = shareRequest.imagePath
        mediaObj.thumbData = shareRequest.thumbnail
        val textObject = TextObject()
        textObject.text = shareRequest.title
        shareMessage(shareRequest, mediaObj, textObject, null)
    }

    fun shareMessage(
        shareRequest: ShareRequest,
        mediaObject: WebpageObject?,
        textObject: TextObject?,
        imageObject: ImageObject?
    ) {
        if (PatchProxy.applyVoidFourRefs(
                shareRequest,
                mediaObject,
                textObject,
                imageObject,
                this,
                WeiboShareApi::class.java,
                "6"
            )
        ) {
            return
        }
        // Only non-null parts are set, so callers pick the message content by which of the three
        // arguments they pass.
        val msg = WeiboMultiMessage()
        if (mediaObject != null) {
            msg.mediaObject = mediaObject
        }
        if (textObject != null) {
            msg.textObject = textObject
        }
        if (imageObject != null) {
            msg.imageObject = imageObject
        }
        // weiboShareAPI is lateinit; if setShareApi has not run yet, this access throws
        // UninitializedPropertyAccessException.
        weiboShareAPI.shareMessage(shareRequest.activity, msg, true)
        // The handler ignores requestCode and resultCode and passes only the data intent to
        // doResultIntent, whose ShareCallback forwards to this request's listener.
        ShareKitConfig.setActivityResultHandler { requestCode, resultCode, data ->
            if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidThreeRefs(
                    requestCode, resultCode, data, this, this::class.java, "1")
            ) {
                return@setActivityResultHandler
            }
            getShareApi().doResultIntent(data, object: ShareCallback {
                override fun onComplete() {
                    if (PatchProxy.applyVoid(null, this, this::class.java, "1")) {
                        return
                    }
                    shareRequest.listener?.onComplete()
                }

                override fun onError(error: ShareError?) {
                    if (PatchProxy.applyVoidOneRefs(error, this, this::class.java, "2")) {
                        return
                    }
                    // A null error is reported as onError(null, null).
                    shareRequest.listener?.onError(error?.code, error?.message)
                }

                override fun onCancel() {
                    if (PatchProxy.applyVoid(null, this, this::class.java, "3")) {
                        return
                    }
                    shareRequest.listener?.onCancel()
                }
            })
        }
    }

    /**
     * A Runnable, so init can hand it to ThreadUtils2. It creates the manager, registers it with
     * an AuthInfo built from ShareKitConfig's key, redirect URL and scope, and then stores it
     * through setShareApi.
     */
    private class SdkInitTask(
        private val context: Context,
        private val listener: ShareResultListener?,
    ) : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, SdkInitTask::class.java, "1")) {
                return
            }
            try {
                setShareApi(MediaSourceBinder.create(context)
                    .also {
                        it.registerApp(context,
                            ShareKitConfig.run {
                                AuthInfo(this@SdkInitTask.context, getSinaAppKey, getSinaRedirectUrl, getSinaScope)
                            },
                            object : SdkListener {
                                override fun onInitSuccess() {
                                    if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                                        return
                                    }
                                    // Success marks the SDK ready for later handle and init calls,
                                    // resets handler to null and requestCode to 0, then resumes
                                    // the waiting caller.
                                    sdkInitialized = true
                                    setHandler(null)
                                    setRequestCode(0)
                                    listener?.onResult(true)
                                }

                                override fun onInitFailure(e: Exception?) {
                                    if (PatchProxy.applyVoidOneRefs(
                                            e, this, javaClass, "2")
                                    ) {
                                        return
                                    }
                                    sdkInitialized = false
                                    listener?.onResult(false)
                                }

                            }
                        )
                    })
            } catch (e: Exception) {
                // An exception while creating or registering takes the same failure path as
                // onInitFailure, so the listener hears false rather than the exception.
                sdkInitialized = false
                listener?.onResult(false)
            }
        }
    }

    companion object {
        const val PLATFORM_NAME = "weibo"

        const val WEIBO_PACKAGE = "com.sina.weibo"

        /**
         * Written by the SdkInitTask callbacks and the catch blocks; read by handle and init to
         * skip initialisation.
         */
        private var sdkInitialized = false

        /** True once the Weibo SDK has reported a successful init. */
        @JvmStatic
        fun isSdkInitialized(): Boolean = sdkInitialized

        /**
         * Set through setHandler; onInitSuccess resets it to null.
         */
        private var handler: android.os.Handler? = null
        fun setHandler(handler: android.os.Handler?) {
            if (PatchProxy.applyVoidOneRefs(handler, this, Companion::class.java, "5")) {
                return
            }
            this.handler = handler
        }

        /**
         * Set through setRequestCode; onInitSuccess resets it to 0.
         */
        private var requestCode = 0

        fun setRequestCode(requestCode: Int) {
            if (PatchProxy.isSupport(
                    this::class.java
                ) && PatchProxy.applyVoidOneRefs(requestCode, this, this::class.java, "7")
            ) {
                return
            }
            this.requestCode = requestCode
        }

        private lateinit var weiboShareAPI: MediaSourceManager
        fun setShareApi(manager: MediaSourceManager) {
            if (PatchProxy.applyVoidOneRefs(manager, this, Companion::class.java, "3")) {
                return
            }
            weiboShareAPI = manager
        }

        fun getShareApi(): MediaSourceManager {
            // Any PatchProxy.apply value other than PatchProxyResult::class.java is returned
            // instead; otherwise weiboShareAPI is returned, which throws if it is still unset.
            val result = PatchProxy.apply(null, this, Companion::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as MediaSourceManager
            }
            return weiboShareAPI
        }

        @JvmStatic
        fun init(context: Context, listener: ShareResultListener?) {
            if (PatchProxy.applyVoidTwoRefs(context, listener, this, Companion::class.java, "9")) {
                return
            }
            // Once initialised, the listener hears true at once without touching the SDK.
            // Otherwise it is answered later from SdkInitTask, or with false here if
            // ThreadUtils2.execute throws.
            if(sdkInitialized) {
                listener?.onResult(true)
                return
            }
            try {
                ThreadUtils2.execute(SdkInitTask(context, listener))
            } catch (ex: Exception) {
                sdkInitialized = false
                listener?.onResult(false)
            }
        }

        /**
         * 检测是否安装微博
         *
         * @return 已安裝
         */
        val isWeiboInstalled: Boolean
        public get() {
            // Looks up the same package name as WEIBO_PACKAGE through SystemUtil with
            // ShareKitConfig's context, unless PatchProxy supplies a Boolean first.
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
            return SystemUtil.isAppInstalled(
                ShareKitConfig.getContext(), "com.sina.weibo"
            )
        }
    }
}
