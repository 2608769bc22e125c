// Stand-in for the face-verification (antispam) SDK entry: face recognition opens the app's face check page (FaceVerifyLauncher), which answers the listener when it closes; the other checks have no engine here and report failure (only a test's own call may set a passed check).
package com.kuaishou.merchant.core.faceverify

import android.os.Handler
import android.os.Looper
import app.facerecognition.FaceVerifyConfig
import app.facerecognition.FaceVerifyLauncher

/**
 * Starts face verification and recognition flows. Face recognition ([startFaceRecognition],
 * [startFaceVerify]) opens the face check page at the config's URL (its biz name). The other
 * checks have no verification engine here: each reports [ERROR_NOT_AVAILABLE] to the config's
 * listener on the main thread. A test may set the result of the next request with [passNextCheck].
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
        openFacePage(config)
    }

    @JvmStatic
    fun startFaceRecognition(config: FaceVerifyConfig?) {
        openFacePage(config)
    }

    @JvmStatic
    fun startRecognition(config: FaceVerifyConfig?) {
        reportNotAvailable(config)
    }

    private fun openFacePage(config: FaceVerifyConfig?) {
        if (config == null || nextPassedResult != null) {
            reportNotAvailable(config)
            return
        }
        FaceVerifyLauncher.getInstance().startWebView(config)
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
