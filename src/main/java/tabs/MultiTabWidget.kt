/*
 * Multi-tab widget that creates a tabs view able to host RN pages and keeps its tabs in step with
 * incoming component data. When no enabled biz type is configured for the page, all updates go to
 * the base class. Otherwise an uninitialized view gets bound; an initialized view with unchanged
 * tabs may jump to a target tab; changed tabs get the adapter reset and the tabs rebound. The
 * pending-update flag is cleared at the end of every path except the early return when the adapter
 * is not a ComponentListAdapter.
 */
package tabs

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.bowl.component.ComponentListAdapter
import app.evroza.scroll.TabScrollSyncHelper
import app.troubleshoot.log.TroubleshootLogger
import troubleshoot.addEnvErrorFull
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.evroza.container.component.DynamicMultiTabNativeWidget
import com.kuaishou.evroza.container.widget.DynamicMultiTabsView
import com.kuaishou.evroza.container.widget.DynamicMultiTabsViewSupportRn
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import dynamicpage.PageValueStore
import tabcontrol.TabController
import live.watch.PageConfig

open class MultiTabWidget : DynamicMultiTabNativeWidget() {

    override fun createTabsView(activity: FragmentActivity, viewGroup: ViewGroup?): DynamicMultiTabsView {
        val result = PatchProxy.applyTwoRefs(activity, viewGroup, this, MultiTabWidget::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as DynamicMultiTabsView
        }
        // The parent's context is preferred, with the activity as fallback when there is no
        // parent.
        val context = viewGroup?.context ?: activity
        return DynamicMultiTabsViewSupportRn(context)
    }


    override fun updateTabs(multiTabView: DynamicMultiTabsView, component: Component) {
        if (PatchProxy.applyVoidTwoRefs(multiTabView, component, this, MultiTabWidget::class.java, "3")) {
            return
        }

        // A biz type that is missing or not enabled hands the whole update to the base widget.
        val bizType = PageConfig.getBizType(pageHashCode)?.takeIf { it.enabled }
        if (bizType == null){
            super.updateTabs(multiTabView, component)
            return
        }

        // Logged on every update past the biz type check, recording whether tabs may be updated.
        TroubleshootLogger.addEnvErrorFull(pageHashCode, "COMPONENT_GLOBAL_LOG_ERROR", "TAB组件updateMultiTab${canUpdateTabs()}", null)

        if (multiTabView.isTabsInitialized()){

            if (!isTabsChanged(multiTabView, component)){
                if (canUpdateTabs()) {
                    val targetTabIndex = getTargetTabIndex(component)
                    val adapter = multiTabView.viewPager2.adapter
                    if (adapter !is ComponentListAdapter) {
                        return
                    }
                    // This is skipped when the target is 0 or already the current item.
                    if (targetTabIndex != 0 && targetTabIndex != multiTabView.viewPager2.currentItem) {
                        // Jumps without smooth scrolling, then keeps the adapter, the tab
                        // controller and the page counter in step with the new index.
                        multiTabView.viewPager2.setCurrentItem(targetTabIndex, false)
                        adapter.setSelectedPosition(targetTabIndex)
                        TabController.get().onTabSelected(
                            targetTabIndex,
                            instanceId,
                            curFragment.get()
                        )
                        PageValueStore.setPageCounter(pageHashCode, targetTabIndex)
                    }
                    // The tab strip selection comes from getSelectedPosition, which may differ
                    // from the pager target.
                    multiTabView.selectTab(selectedPosition = getSelectedPosition(component))

                    multiTabView.updateTabSelection()
                }
            }else{
                if (s@ canUpdateTabs()) {
                    TabScrollSyncHelper.syncTabScrollOffset(multiTabView, curFragment)

                    val currentItem = multiTabView.viewPager2.currentItem
                    val targetTabIndex = getTargetTabIndex(component)

                    val adapter = multiTabView.viewPager2.adapter
                    // The jump is made only when the pager reports a non-negative current item and
                    // the target differs from it.
                    if (currentItem >= 0) {
                        if (targetTabIndex != currentItem) {
                            multiTabView.viewPager2.setCurrentItem(targetTabIndex, false)
                        }
                    }

                    // 先置空再重新设置adapter，强制ViewPager重新绑定页面
                    multiTabView.viewPager2.setAdapter(null)
                    multiTabView.viewPager2.setAdapter(adapter)
                    (adapter as? ComponentListAdapter)?.setSelectedPosition(targetTabIndex)
                    // Rebinds with the item read before the jump, not the target index.
                    rebindTabs(multiTabView, component, currentItem)
                }
            }
        } else {
            bindTabs(multiTabView, component)
        }

        setPendingUpdate(false)
    }


    /**
     * The position is ignored; every tab is refreshed.
     */
    override fun bindTab(position: Int, multiTabView: DynamicMultiTabsView) {
        if (PatchProxy.isSupport(MultiTabWidget::class.java) && PatchProxy.applyVoidTwoRefs(position, multiTabView, this, MultiTabWidget::class.java, "1")) {
            return
        }

        multiTabView.refreshTabs()
    }
}
