// Stand-in for the face-verification (antispam) SDK entry: no verification engine is present, so every request reports failure.
package com.kuaishou.merchant.core.faceverify

import android.os.Handler
import android.os.Looper
import app.facerecognition.FaceVerifyConfig

/**
 * Starts face verification and recognition flows. This build has no verification engine: each
 * request reports [ERROR_NOT_AVAILABLE] to the config's listener on the main thread.
 */
object AntispamUtil {

    /** Error code passed to OnFaceRecognitionListener.onFailed when verification is unavailable. */
    const val ERROR_NOT_AVAILABLE = -1

    private const val MESSAGE = "face verification not available"

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun startVerify(config: FaceVerifyConfig?) {
        reportNotAvailable(config)
    }

    @JvmStatic
    fun startFaceVerify(config: FaceVerifyConfig?) {
        reportNotAvailable(config)
    }

    @JvmStatic
    fun startFaceRecognition(config: FaceVerifyConfig?) {
        reportNotAvailable(config)
    }

    @JvmStatic
    fun startRecognition(config: FaceVerifyConfig?) {
        reportNotAvailable(config)
    }

    private fun reportNotAvailable(config: FaceVerifyConfig?) {
        val listener = config?.listener ?: return
        mainHandler.post { listener.onFailed(ERROR_NOT_AVAILABLE, MESSAGE) }
    }
}
