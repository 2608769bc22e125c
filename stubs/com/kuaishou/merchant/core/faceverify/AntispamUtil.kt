// Stand-in for the face-verification (antispam) SDK entry: no verification engine is present, so every request reports failure (only a test's own call may set a passed check).
package com.kuaishou.merchant.core.faceverify

import android.os.Handler
import android.os.Looper
import app.facerecognition.FaceVerifyConfig

/**
 * Starts face verification and recognition flows. This build has no verification engine: each
 * request reports [ERROR_NOT_AVAILABLE] to the config's listener on the main thread, unless a
 * test has set the result of the next check with [passNextCheck].
 */
object AntispamUtil {

    /** Error code passed to OnFaceRecognitionListener.onFailed when verification is unavailable. */
    const val ERROR_NOT_AVAILABLE = -1

    private const val MESSAGE = "face verification not available"

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The result the next request reports as validated; set only by a test's own call. */
    private var nextPassedResult: HashMap<String, String>? = null

    /** Test hook: the next request reports a passed check with [result], then requests fail again. */
    @JvmStatic
    fun passNextCheck(result: HashMap<String, String>?) {
        nextPassedResult = result
    }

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
        val passed = nextPassedResult
        nextPassedResult = null
        if (passed != null) {
            mainHandler.post { listener.onValidated(passed) }
            return
        }
        mainHandler.post { listener.onFailed(ERROR_NOT_AVAILABLE, MESSAGE) }
    }
}
