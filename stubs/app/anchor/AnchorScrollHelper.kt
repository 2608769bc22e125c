// Stand-in for the anchor scroll helper under this name: hands over to the list scroll helper.
package app.anchor

import androidx.recyclerview.widget.RecyclerView
import app.evroza.scroll.ScrollCallback

class AnchorScrollHelper {
    private val helper = app.evroza.scroll.AnchorScrollHelper()

    fun scrollToAnchor(
        recyclerView: RecyclerView?,
        targetPosition: Int,
        scrollCallback: ScrollCallback?,
        extraData: Map<String, Any>? = null
    ) {
        helper.scrollToAnchor(recyclerView, targetPosition, scrollCallback, extraData)
    }

    /** Scrolls to [targetPosition] and tells [callback] when done. */
    fun startAnchor(recyclerView: RecyclerView?, targetPosition: Int, callback: anchor.AnchorCallback?) {
        helper.scrollToAnchor(recyclerView, targetPosition, object : ScrollCallback {
            override fun onResult(success: Boolean) {
                callback?.onAnchorFinished(success)
            }
        })
    }
}
