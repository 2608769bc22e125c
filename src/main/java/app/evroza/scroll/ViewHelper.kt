package app.evroza.scroll

import android.view.View
import android.view.ViewGroup

/** View tree helpers of the scrolling containers. */
object ViewHelper {
    /** Removes the view from its parent, if it has one. */
    @JvmStatic
    fun detach(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
