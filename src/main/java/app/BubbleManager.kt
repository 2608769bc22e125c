/*
 * Keeps per-page registries of guiding bubble views and popup wrappers. Each is keyed first by the
 * page name that pageKeyOf derives from the activity, then by a caller-chosen bubble key. Adding a
 * view or wrapper dismisses whatever was stored under the same keys, records the new one and
 * attaches or shows it. The removal methods dismiss entries and drop them. shouldLimitShow
 * separately caps how often a key may show, using the stored counter in BubbleTimesStore. Each
 * method first offers the call to the PatchProxy hook and returns early if the hook handles it.
 */
package app

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kuaishou.merchant.core.widget.GuidingBubbleView
import com.kuaishou.merchant.core.widget.GuidingBubbleWrapper
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.log3.ShopCodebaseLog
import app.page5.PageInfo

/**
 * 控制popWindow
 */
object BubbleManager {

    /**
     * Maps page key to bubble key to wrapper. Entries are added by addWrapper and removed only by
     * removeWrapper, which searches every page.
     */
    @JvmField
    var wrappersByPage = mutableMapOf<String, MutableMap<String, GuidingBubbleWrapper>>()

    /**
     * Maps page key to bubble key to attached view. dismissAll drops a whole page entry, while
     * removeBubble drops a single view.
     */
    @JvmField
    var bubbleViewsByPage = mutableMapOf<String, MutableMap<String, GuidingBubbleView>>()

    @JvmField
    val TAG = "MerchantBubbleManager"

    /**
     * 检测是否允许展示气泡
     */
    fun shouldLimitShow(key: String, executeTimes: Int): Boolean {
        // A hook result other than the PatchProxyResult sentinel class is taken as the answer, and
        // the counting below is skipped.
        if (PatchProxy.isSupport(BubbleManager::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(key, executeTimes, this, BubbleManager::class.java, "7")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        // The counter starts at 1 when nothing is stored. With executeTimes 3, successive calls
        // read 1, 2 and 3, store 2, 3 and 4, and return false. The fourth call reads 4 > 3 and
        // returns true. Once limited, the counter is no longer increased.
        val executedTimes = BubbleTimesStore.getBubbleTimes(key)
        return if (executedTimes > executeTimes) {
            true
        } else {
            BubbleTimesStore.setBubbleTimes(key, executedTimes + 1)
            false
        }
    }

    fun removeBubble(activity: Activity, bubbleKey: String) {
        if (PatchProxy.applyVoidTwoRefs(activity, bubbleKey, this, BubbleManager::class.java, "6")) {
            return
        }
        val pageKey = pageKeyOf(activity)
        // A page with no map has never had a view added, so there is nothing to dismiss.
        val viewsInActivity = bubbleViewsByPage[pageKey] ?: return

        val bubbleView = viewsInActivity[bubbleKey]
        bubbleView?.dismiss()
        // The entry is dropped whether or not a view was stored, so an unknown key is harmless.
        viewsInActivity.remove(bubbleKey)
    }

    fun addBubble(activity: Activity, bubbleKey: String, bubbleView: GuidingBubbleView, rootView: ViewGroup) {
        if (PatchProxy.applyVoidFourRefs(activity, bubbleKey, bubbleView, rootView, this, BubbleManager::class.java, "3")) {
            return
        }
        val pageKey = pageKeyOf(activity)
        val viewsInActivity = bubbleViewsByPage[pageKey]
        if (viewsInActivity != null) {
            // Any earlier view under this key is dismissed and replaced in the map, as in
            // addWrapper.
            viewsInActivity[bubbleKey]?.dismiss()
            viewsInActivity[bubbleKey] = bubbleView
            println("Existing map found for $pageKey bubbleKey $bubbleKey")
        } else {
            println("No existing map found for $pageKey, creating new map  bubbleKey $bubbleKey")
            val newList = mutableMapOf<String, GuidingBubbleView>()
            newList[bubbleKey] = bubbleView
            bubbleViewsByPage[pageKey] = newList
        }
        // bubbleView must not already have a parent, since ViewGroup.addView rejects a child
        // attached elsewhere. The view fills rootView.
        rootView.addView(bubbleView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // Auto-dismiss is scheduled only after the view is attached and recorded.
        bubbleView.scheduleAutoDismiss()
    }

    /**
     * 移除全部气泡
     */
    fun dismissAll(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, BubbleManager::class.java, "4")) {
            return
        }
        val pageKey = pageKeyOf(activity)
        val viewsInActivity = bubbleViewsByPage[pageKey] ?: return
        // Views are dismissed and the page entry is dropped from the map.
        for ((_, view) in viewsInActivity) {
            view.dismiss()
        }
        bubbleViewsByPage.remove(pageKey)
    }

    /**
     * 页面id
     */
    fun pageKeyOf(activity: Activity): String {
        // Unlike shouldLimitShow, the hook is consulted here without an isSupport check.
        val proxyResult = PatchProxy.applyOneRefs(activity, this, BubbleManager::class.java, "5")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        // Every activity that does not implement PageInfo logs an error and gets the same fallback
        // key, so such activities share one map entry.
        val pageInfo = if (activity is PageInfo) activity else null
        if (pageInfo != null) {
            return pageInfo.pageName
        } else {
            ShopCodebaseLog.errorFormatted(TAG, "your activity is not impl BaseActionInterface, please check it ")
            return ""
        }
    }

    /**
     * 记录bubbleWrapper
     */
    fun addWrapper(activity: Activity, bubbleKey: String, wrapper: GuidingBubbleWrapper) {
        if (PatchProxy.applyVoidThreeRefs(activity, bubbleKey, wrapper, this, BubbleManager::class.java, "8")) {
            return
        }
        val pageKey = pageKeyOf(activity)

        val existingMap = wrappersByPage[pageKey]
        if (existingMap != null) {
            // The older wrapper is dismissed before being overwritten, so it is not left showing
            // without a map reference.
            existingMap[bubbleKey]?.dismissPopup()
            existingMap[bubbleKey] = wrapper
            ShopCodebaseLog.info(TAG, "Existing map found for $pageKey bubbleKey $bubbleKey")
        } else {
            ShopCodebaseLog.info(TAG, "No existing map found for $pageKey, create new map bubbleKey : $bubbleKey")
            wrappersByPage[pageKey] = mutableMapOf(bubbleKey to wrapper)
        }
        // show runs in both branches, after the wrapper is recorded.
        wrapper.show()
    }

    /**
     * 移除气泡
     */
    fun removeWrapper(bubbleKey: String) {
        if (PatchProxy.applyVoidOneRefs(bubbleKey, this, BubbleManager::class.java, "9")) {
            return
        }
        // This is not page-scoped: the key is removed from every page's map and each wrapper found
        // is dismissed. Page maps left empty stay in wrappersByPage.
        for (wrappersByIdInActivity in wrappersByPage.values) {
            val wrapper = wrappersByIdInActivity.remove(bubbleKey)
            wrapper?.dismissPopup()
        }
    }
}
