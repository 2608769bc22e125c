// Stand-in for the white-screen detector SDK's view-tree scanner: walks a page's views and records those that show text or an image.
package detect

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import api.WsdLogger
import app.framework.ViewSnapshot
import java.util.ArrayList

class MediaSourceManager(
    private val maxLayer: Int,
    private val classExcept: Set<String>?,
    private val logger: WsdLogger,
    private val timeLimitMillis: Long,
    private val verbose: Boolean
) {
    private val viewInfos = ArrayList<ViewSnapshot>()
    private var deadline = 0L

    /** True when a view of [visibility] within [maxLayer] levels under [rootView] shows text or an image. */
    fun detect(rootView: View, visibility: Int): Boolean {
        viewInfos.clear()
        deadline = System.currentTimeMillis() + timeLimitMillis
        scan(rootView, visibility, 1)
        if (verbose) {
            logger.logInfo("MediaSourceManager: ${viewInfos.size} views with content")
        }
        return viewInfos.isNotEmpty()
    }

    fun getViewInfos(): ArrayList<ViewSnapshot> = viewInfos

    private fun scan(view: View, visibility: Int, layer: Int) {
        if (layer > maxLayer || view.visibility != visibility || System.currentTimeMillis() > deadline) {
            return
        }
        val className = view.javaClass.name
        if (classExcept?.contains(className) == true) {
            return
        }
        val frame = "${view.left},${view.top},${view.width},${view.height}"
        if (view is TextView && !view.text.isNullOrEmpty()) {
            viewInfos.add(ViewSnapshot(className, frame, view.text.toString(), null))
        } else if (view is ImageView && view.drawable != null) {
            viewInfos.add(ViewSnapshot(className, frame, null, view.drawable.javaClass.simpleName))
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                scan(view.getChildAt(i), visibility, layer + 1)
            }
        }
    }
}
