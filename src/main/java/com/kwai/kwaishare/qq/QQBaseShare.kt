/*
 * Shares content to QQ or Qzone through the Tencent SDK. sendShare registers a handler in
 * ShareKitConfig that passes the next activity result to the SDK, then hands MainThreadExecutor a
 * runnable that starts the share. SDK callbacks come back through QqUiListener to the request's
 * own listener. Subclasses choose the default target through isDefaultToQQ. One Tencent instance,
 * shared by all shares, is built lazily in the companion and takes the file provider only when the
 * device and the installed QQ version allow it.
 */
package com.kwai.kwaishare.qq

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.kwai.kwaishare.kit.ShareKitConfig
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.velbeno.utility.SystemUtil
import gl1.MainThreadExecutor
import ol0.MediaSourceBinder
import ol0.VersionUtil
import java.io.File

abstract class QQBaseShare {
    /**
     * True only when an image path is set and a file exists there; a null path gives false.
     */
    protected fun hasLocalImage(qqRequest: MediaSourceBinder): Boolean =
        qqRequest.imagePath?.run { File(this).exists() } ?: false

    /**
     * Both title and summary must be non-empty, and a null field counts as length 0, so either one
     * being null makes this false.
     */
    protected fun hasTextContent(qqRequest: MediaSourceBinder) =
        (qqRequest.title?.length ?: 0) > 0 && (qqRequest.summary?.length ?: 0) > 0

    /**
     * The handler is set before the share is posted, so the result from the QQ activity can reach
     * this call's listener; a later sendShare replaces it even if no result has arrived yet.
     */
    fun sendShare(qqRequest: MediaSourceBinder, bundle: Bundle, defaultToQQ: Boolean = isDefaultToQQ) {

        val listener = QqUiListener(qqRequest)
        val activity = qqRequest.activity

        // Every result goes to onActivityResultData; for request code 10100 with one of the four
        // listed result codes, the data also goes to handleResultData with the same listener.
        ShareKitConfig.setActivityResultHandler { requestCode: Int, resultCode: Int, data: Intent? ->
            Tencent.onActivityResultData(requestCode, resultCode, data, listener)
            // QQ SDK request code and share result codes
            if (requestCode == 10100) {
                if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103 || resultCode == 11104) {
                    Tencent.handleResultData(data, listener)
                }
            }
        }
        MainThreadExecutor.post(
            QqShareRunnable(
                defaultToQQ,
                activity,
                bundle,
                listener
            )
        )
    }

    abstract val isDefaultToQQ: Boolean

    /**
     * Passes SDK callbacks to the request's listener; a null listener drops them, and a null
     * UiError yields a null code and message.
     */
    class QqUiListener(
        private val request: MediaSourceBinder
    ) : IUiListener {
        override fun onComplete(response: Any?) {
            request.listener?.onComplete(response)
        }

        override fun onCancel() {
            request.listener?.onCancel()
        }

        override fun onError(error: UiError?) {
            request.listener?.onError(error?.errorCode, error?.errorMessage)
        }

        override fun onWarning(code: Int) {
            "onWarning code is $code"
        }
    }

    /**
     * toQq picks shareToQQ when true and shareToQzone otherwise, and both use the shared instance
     * from getTencent.
     */
    class QqShareRunnable(
        private val toQq: Boolean,
        private val activity: Activity,
        private val params: Bundle,
        private val listener: QqUiListener
    ) : Runnable {
        override fun run() {
            if (toQq)
                getTencent().shareToQQ(activity, params, listener)
            else
                getTencent().shareToQzone(activity, params, listener)
        }
    }

    companion object {
        /**
         * Shared by all instances; starting at 0 makes the first refresh read the version.
         */
        private var lastCheckTime: Long = 0
        private const val QQ_PACKAGE_NAME: String = "com.tencent.mobileqq"
        private const val MIN_QQ_VERSION: String = "8.2.8"
        private var cachedQqVersion: String? = null
        val qqVersion get() = SystemUtil.t(ShareKitConfig.getContext(), QQ_PACKAGE_NAME)

        // Re-reads the installed QQ version at most every 10 seconds
        val refreshCachedQqVersion: String?
            get() {
                val currentTimeMillis = System.currentTimeMillis()
                // For example, a read 9,000 ms after a refresh returns the cached value, while one
                // 10,001 ms after reads the version again.
                if (currentTimeMillis - lastCheckTime > 10000) {
                    cachedQqVersion = qqVersion
                    lastCheckTime = currentTimeMillis
                }
                return cachedQqVersion
            }
        /**
         * Needs both API level 24 or higher and a file provider authority set in ShareKitConfig.
         */
        val isQqSupported: Boolean
            get() = Build.VERSION.SDK_INT >= 24 && ShareKitConfig.getFileProvider() != null

        /**
         * Built on the first getTencent call, so later changes to the file provider, the QQ
         * version or the app id do not affect it. The form that takes the file provider is used
         * only when isQqSupported holds and compareVersion puts the cached QQ version at or above
         * MIN_QQ_VERSION; otherwise the two-argument form is used.
         */
        private val tencentLazy: Tencent by lazy {
            if (isQqSupported && VersionUtil.compareVersion(refreshCachedQqVersion, MIN_QQ_VERSION) >= 0) Tencent.createInstance(
                ShareKitConfig.getQqAppId,
                ShareKitConfig.getContext(),
                ShareKitConfig.getFileProvider()
            ) else
                Tencent.createInstance(ShareKitConfig.getQqAppId, ShareKitConfig.getContext())
        }

        fun getTencent(): Tencent = tencentLazy
    }
}
