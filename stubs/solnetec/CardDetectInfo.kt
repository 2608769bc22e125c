// Stand-in for the white-screen detector SDK's card record: a card on a page that takes part in detection, and its view.
package solnetec

import android.view.View
import target.DetectTarget
import java.lang.ref.WeakReference

class CardDetectInfo(
    val frameworkType: String,
    val bundleId: String,
    val viewKey: String,
    val viewRef: WeakReference<View>
) {
    /** The card's detection target while its view is alive; null once the view is gone. */
    fun getDetectInfo(): DetectTarget? =
        if (viewRef.get() != null) DetectTarget(frameworkType, bundleId, viewKey) else null
}
