/*
 * Records which children of a list component were visible during a tracking window and turns them
 * into per-component display messages. startTracking saves the visible index range. stopTracking
 * merges that range with the one visible at stop into reportRange. getListDisplayComponentList
 * consumes the stored range once and falls back to the current visible range when none is stored.
 * Both tracking calls do nothing when KSwitchUtil reports the depth feature disabled. Each method
 * first asks PatchProxy and returns that result whenever it is not the PatchProxyResult class
 * object.
 */
package com.kuaishou.evroza.track

import com.kuaishou.bowl.core.component.Component
import com.kuaishou.evroza.container.component.DynamicNestListComponent
import com.kuaishou.evroza.util.KSwitchUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.bowl.log.SuperBowlLog
import app.evroza.scroll.EvroZaCommonUtil
import app.refresh.ComponentProvider
import viewutil.getHeightOnScreen
import viewutil.visibleInterval

class DynamicListDisplayMessageManager(private val listComponent: Component) {

    companion object {
        const val TAG = "DynamicListTrackManager"
    }

    /**
     * Stays true from startTracking until stopTracking, so a second start while tracking keeps the
     * first start range.
     */
    var tracking: Boolean = false
        private set

    /**
     * Both ranges are inclusive (first, last) index pairs, and (-1, -1) means no range. startRange
     * lives from start to stop. reportRange lives from stop until the next
     * getListDisplayComponentList.
     */
    private var startRange: Pair<Int, Int> = Pair(-1, -1)
    private var reportRange: Pair<Int, Int> = Pair(-1, -1)

    /**
     * Lazy, so the switch is read once, on the first start or stop, and that answer is kept for
     * the rest of this manager's life.
     */
    private val disableKswitch: Lazy<Boolean> = lazy {
        KSwitchUtil.isComponentDepthFeatureDisabled()
    }

    fun startTracking() {
        if (PatchProxy.applyVoid(null, this, DynamicListDisplayMessageManager::class.java, "1")) {
            return
        }
        if (disableKswitch.value) {
            return
        }
        if (tracking) {
            return
        }
        tracking = true
        startRange = getVisibleRange()
    }

    fun stopTracking() {
        if (PatchProxy.applyVoid(null, this, DynamicListDisplayMessageManager::class.java, "2")) {
            return
        }
        if (disableKswitch.value) {
            return
        }
        // Cleared before the range check, so a stop whose start found no root view still ends
        // tracking.
        tracking = false
        if (startRange.first == -1) {
            return
        }
        val visibleRange = getVisibleRange()
        // If the first visible index grew, the list moved forward, so the window runs from the
        // start's first index to the current last. Otherwise it runs from the current first to the
        // start's last. Start (2,5) with stop (4,8) gives (2,8), and start (4,8) with stop (2,5)
        // also gives (2,8).
        reportRange = if (visibleRange.first > startRange.first) {
            Pair(startRange.first, visibleRange.second)
        } else {
            Pair(visibleRange.first, startRange.second)
        }
        SuperBowlLog.info("$TAG reportInterval [${reportRange.first}, ${reportRange.second}]")

        // Reset so that a later stop without a fresh start does not reuse this window.
        startRange = Pair(-1, -1)
    }

    fun getListDisplayComponentList(componentNameMap: Map<String, List<String>>): List<Any> {
        val proxyResult = PatchProxy.applyOneRefs(componentNameMap, this, DynamicListDisplayMessageManager::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as List<Any>
        }
        // Takes a copy of reportRange and then clears it, so each stored window is reported once
        // and later calls fall back to the visible range.
        val startReportRange = reportRange
        if (listComponent is DynamicNestListComponent) {
            SuperBowlLog.info("getListDisplayComponentList: [${reportRange.first}, ${reportRange.second}]")
        }
        reportRange = Pair(-1, -1)
        val allComponents = getDisplayChildren()
        val finalReportRange: Pair<Int, Int> =
                if (startReportRange.first == -1 || startReportRange.second == -1) {
                    getVisibleRange()
                } else {
                    startReportRange
                }

        // The end is passed exclusive as last+1, so the range (0,4) needs at least 5 children. A
        // start of -1, as when there is no root view, returns an empty list.
        if (!isValidRange(allComponents, finalReportRange.first, finalReportRange.second + 1)) {
            return mutableListOf()
        }

        val reportComponents =
                allComponents.subList(finalReportRange.first, finalReportRange.second + 1)

        // The children visible right now, used only to mark each reported component as on screen
        // or not.
        val onscreenRange = getVisibleRange()
        val onscreenComponents = allComponents.subList(onscreenRange.first, onscreenRange.second + 1)

        val result: MutableList<Any> = mutableListOf()
        for (component in reportComponents) {
            // Only components whose componentName is a key of the map are reported, and all others
            // are skipped.
            if (componentNameMap.containsKey(component.componentName)) {
                result.add(
                    buildDisplayMessage(
                        component,
                        componentNameMap,
                        onscreenComponents.contains(component)
                    )
                )
            }
        }
        return result
    }

    /**
     * Returns (-1, -1) when the list has no root view, which callers treat as no range.
     */
    private fun getVisibleRange(): Pair<Int, Int> {
        val proxyResult = PatchProxy.apply(null, this, DynamicListDisplayMessageManager::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Pair<Int, Int>
        }
        val rootView = listComponent.rootView
        return if (rootView != null) {
            visibleInterval(rootView)
        } else {
            Pair(-1, -1)
        }
    }

    private fun getDisplayChildren(): List<Component> {
        val proxyResult = PatchProxy.apply(null, this, DynamicListDisplayMessageManager::class.java, "7")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as List<Component>
        }
        // A list that is not a ComponentProvider has no children to report.
        return if (listComponent is ComponentProvider) listComponent.displayChildren else mutableListOf()
    }

    // 防止startIndex和endIndex位于components的索引范围之外
    private fun isValidRange(components: List<Component>, startIndex: Int, endIndex: Int): Boolean {
        if (PatchProxy.isSupport(DynamicListDisplayMessageManager::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(components, startIndex, endIndex, this, DynamicListDisplayMessageManager::class.java, "6")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        // startIndex is inclusive and endIndex exclusive, matching subList.
        return startIndex >= 0 && endIndex >= 0 && endIndex <= components.size
    }

    private fun buildDisplayMessage(
            childComponent: Component,
            componentNameMap: Map<String, List<String>>,
            isOnScreen: Boolean
    ): Map<String, Any> {
        if (PatchProxy.isSupport(DynamicListDisplayMessageManager::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(childComponent, componentNameMap, isOnScreen, this, DynamicListDisplayMessageManager::class.java, "5")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Map<String, Any>
            }
        }
        // Every path sets visible, viewAppearTimeMills, componentInstanceId, componentName,
        // viewDisappearTimeMills and routerData. componentDepth and componentHeight are added only
        // when visible is true.
        val message: MutableMap<String, Any> = HashMap()
        val itemView = childComponent.rootView
        if (itemView != null && isOnScreen) {
            val itemDep: Int = getHeightOnScreen(itemView)
            // A depth of -1 from getHeightOnScreen marks the item not visible and sets its appear
            // time to 0, even though it lies in the on-screen range.
            if (itemDep == -1) {
                message["visible"] = false
                message["viewAppearTimeMills"] = 0
            } else {
                message["visible"] = true
                message["componentDepth"] = itemDep
                message["viewAppearTimeMills"] = childComponent.viewAppearTimeMills
                message["componentHeight"] = childComponent.rootView.height
            }
        } else {
            // Items that are off screen or have no root view keep their recorded appear time,
            // unlike the depth -1 case.
            message["visible"] = false
            message["viewAppearTimeMills"] = childComponent.viewAppearTimeMills
        }
        message["componentInstanceId"] = childComponent.instanceId
        message["componentName"] = childComponent.componentName
        message["viewDisappearTimeMills"] = childComponent.viewDisappearTimeMills
        // routerData comes from EvroZaCommonUtil, using the same name map that selected this
        // component.
        message["routerData"] = EvroZaCommonUtil.getRouterData(childComponent, componentNameMap)
        return message
    }
}
