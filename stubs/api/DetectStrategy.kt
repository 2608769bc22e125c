// Stand-in for the white-screen detector SDK's detection engine: shoots a view and measures how blank it is.
package api

import android.graphics.Bitmap
import android.view.View

interface DetectStrategy {
    /**
     * Shoots [view] scaled down by [scaleFactor] and reports to [binder] (a [Callback]) the share
     * of pixels at or above [threshold] gray.
     */
    fun verifyWhiteView(
        view: View,
        scaleFactor: Int,
        threshold: Double,
        keepBitmap: Boolean,
        binder: Binder?,
        callback: WsdCallback?
    )

    /** What a shot is bound to; detectors bind a [Callback]. */
    interface Binder

    interface Callback : Binder {
        fun onDetected(grayValue: Double, bitmap: Bitmap?)

        fun onCancel(cancelMsg: String)

        fun onError(errorMsg: String)

        fun onShotBitmap(isAsyncSpawn: Boolean, bitmap: Bitmap?)
    }
}
