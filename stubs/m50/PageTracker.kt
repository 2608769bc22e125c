// Outside code (preload SDK): names the page on screen, for counting the views each page inflates.
package m50

import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.base.BaseFragmentActivity

object PageTracker {
    /** Tracking is on while a named page is on screen. */
    @JvmStatic
    fun isEnabled(): Boolean = currentPageName() != null

    /** The page name of the activity on screen, or null when it names no page. */
    @JvmStatic
    fun currentPageName(): String? =
        (App.requireInstance().lastCreatedActivity as? BaseFragmentActivity)?.pageName
}
