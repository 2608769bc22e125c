package app.evroza.scroll

import androidx.recyclerview.widget.RecyclerView
import anchor.AnchorCallback

/**
 * Scrolls [recyclerView] to [targetPosition] the way [AnchorScrollHelper.scrollToAnchor] does and
 * tells [callback] whether the anchor was reached.
 */
fun AnchorScrollHelper.startAnchor(
    recyclerView: RecyclerView?,
    targetPosition: Int,
    callback: AnchorCallback?,
    extraData: Map<String, Any>? = null
) {
    scrollToAnchor(recyclerView, targetPosition, object : ScrollCallback {
        override fun onResult(success: Boolean) {
            callback?.onAnchorFinished(success)
        }
    }, extraData)
}
