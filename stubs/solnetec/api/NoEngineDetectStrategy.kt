// Stand-in for the white-screen detector SDK's detection engine (screenshot and blank-pixel measure, not rebuilt here): every detection is cancelled.
package solnetec.api

import android.view.View
import api.DetectStrategy
import api.WsdCallback

class NoEngineDetectStrategy : DetectStrategy {
    override fun verifyWhiteView(
        view: View,
        scaleFactor: Int,
        threshold: Double,
        keepBitmap: Boolean,
        binder: DetectStrategy.Binder?,
        callback: WsdCallback?
    ) {
        (binder as? DetectStrategy.Callback)?.onCancel("no detection engine in this build")
    }
}
