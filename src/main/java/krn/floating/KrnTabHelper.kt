package krn.floating

import androidx.fragment.app.Fragment
import bv.PageLifecycleListener

/** Turns a tab's visibility change into the page's shown/hidden events. */
object KrnTabHelper {
    @JvmStatic
    fun dispatchVisibility(fragment: Fragment?, visible: Boolean) {
        val page = fragment as? PageLifecycleListener ?: return
        if (visible) {
            page.onPageShown()
        } else {
            page.onPageHidden()
        }
    }
}
