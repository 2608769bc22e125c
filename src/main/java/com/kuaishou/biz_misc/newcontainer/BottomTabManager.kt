/*
 * Builds and refreshes a bottom tab bar for the host activity. Each updateTabs call stores the tab
 * models, sizes the bar, and pushes the content container and bottom line up by the same height.
 * It then rebuilds one fragment and one tab per fixed menu entry into the maps the caller passes
 * in. Selection callbacks swap each tab's icon between its normal and selected image, except the
 * order tab, which puts the selection back on the previously selected tab and opens a URL instead.
 * An order count is observed once per instance and drawn onto the order tab's badge.
 */
package com.kuaishou.biz_misc.newcontainer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.bubble.R
import app.merchant.util.UrlRouter
import com.google.android.material.tabs.TabLayout
import com.kuaishou.base_rn.init.page.KwaiRnFragment
import com.kuaishou.biz_account.login.inner.BottomTabModel
import com.kuaishou.biz_account.login.inner.PageType
import com.kuaishou.biz_misc.MainActivity
import com.kuaishou.biz_misc.OrderRedDotProducer
import com.kuaishou.merchant.core.reddot.RedDotEventType
import com.kuaishou.merchant.core.reddot.RedDotManager
import com.kwai.yoda.model.LaunchModel
import com.velbeno.gifshow.image.KwaiImageView
import components.PoseidonFragmentFactory
import components.RedDotProvider
import display.DisplayUtils
import locator.AppServiceLocator
import logging.AppLog
import merchant.IMessagePlugin
import services.ServiceLocator
import tabs.TabUtils
import web.WebFragmentFactory

class BottomTabManager(
    private val tabLayout: TabLayout?,
    private val mFragmentMap: MutableMap<String, Fragment>,
    private val mTabViewMap: MutableMap<String, TabLayout.Tab>,
    private var showTabIcons: Boolean,
    private var intent: Intent,
    private val context: Activity,
    private val lifeCycleOwner: LifecycleOwner,
) : OnNewTabSelectListener {

    /**
     * Stays null until updateTabs gets a non-null list; until then createFragment returns a plain
     * Fragment for every key.
     */
    private var tabModels: List<BottomTabModel>? = null
    /**
     * Holds the last tab passed to onTabUnSelect, so onTabSelect can give the selection back to it
     * when the order tab is tapped.
     */
    private var selectedTab: TabLayout.Tab? = null
    /**
     * Sets which tabs are built and in what order; tabModels only decides which fragment each key
     * gets.
     */
    private val menuTabs = listOf(
        MainActivity.MenuTab.businessTab,
        MainActivity.MenuTab.messageTab,
        MainActivity.MenuTab.orderTab,
        MainActivity.MenuTab.commodityTab,
        MainActivity.MenuTab.mineTab
    )
    /**
     * Starts as a default route and is replaced by the url of each red-dot emission, so tapping
     * the order tab follows the latest value.
     */
    private var orderUrl: String? = null
    /**
     * Keeps repeated updateTabs calls from adding a second producer and a second observer.
     */
    private var redDotRegistered = false

    init {
        orderUrl =
            "ksshop://krn?bundleId=KwaishopTradeSmallFuseApp&componentName=Index&bgColor=%23FFFFFF&themeStyle=1&useMultiTabContainer=1&defaultKey=order"
    }

    private fun createFragment(key: String): Fragment {
        tabModels?.forEach { item ->
            if (item.tabCode == key) {
                if (item.tabCode == "message") {
                    return ServiceLocator.get<IMessagePlugin>(317494678).createConversationFragment(
                        intent
                    )
                }
                if (item.pageValue.isNotEmpty()) {
                    if (item.pageType == PageType.POSEIDON.value) {
                        return PoseidonFragmentFactory.newInstance(item.pageValue, item.pageName)
                    }
                    if (item.pageValue.isNotEmpty() && (Uri.parse(item.pageValue).scheme == "https" || Uri.parse(
                            item.pageValue
                        ).scheme == "http")
                    ) {
                        return WebFragmentFactory.newInstance(
                            LaunchModel.Builder(item.pageValue).build()
                        )
                    }
                    if (item.pageValue.isNotEmpty() && Uri.parse(item.pageValue).host == "krn") {
                        return KwaiRnFragment.newInstance(
                            item.pageValue,
                            "ksshop://krn?bundleId=KwaishopBLiveAssist&componentName=KwaishopBLiveAssist&themeStyle=1&isOnTab=true&title="
                        )
                    }
                }
            }
        }
        // Reached when tabModels is null, no model matches, or the matching model's page value
        // fits no rule.
        return Fragment()
    }

    /**
     * The icon, view id and MenuTab tag are set only when normalColorRes is non-null, but the tab
     * is stored in mTabViewMap either way, replacing any earlier tab for that key.
     */
    private fun createTab(layout: TabLayout, menuTab: MainActivity.MenuTab): TabLayout.Tab {
        val tab = layout.newTab()
            .setCustomView(R.layout.new_static_tab)
            .setText(menuTab.title)
        menuTab.normalColorRes?.apply {
            tab.customView?.findViewById<KwaiImageView>(
                R.id.new_static_tab_icon
            )?.apply {
                visibility = View.VISIBLE
                setImageResource(menuTab.normalColorRes)
            }
            tab.customView?.id = menuTab.tabId
            tab.tag = menuTab
        }
        mTabViewMap[menuTab.key] = tab
        return tab
    }

    private fun updateTabIcon(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (!showTabIcons) return
        val menuTab = tab?.tag as MainActivity.MenuTab
        // Tabs without both image resources keep whatever icon createTab gave them.
        if (menuTab.selectedColorRes == null || menuTab.normalColorRes == null) return
        val kwaiImageView = tab?.customView?.findViewById<KwaiImageView>(R.id.new_static_tab_icon)
        kwaiImageView?.visibility = View.VISIBLE
        if (isSelected) {
            kwaiImageView?.setImageResource(menuTab.selectedColorRes)
        } else {
            kwaiImageView?.setImageResource(menuTab.normalColorRes)
        }
    }

    /**
     * The first call registers the producer and an observer bound to lifeCycleOwner; later calls
     * only trigger a refresh.
     */
    private fun setupRedDot() {
        if (redDotRegistered) {
            refreshRedDot()
            return
        }
        redDotRegistered = true
        RedDotManager.getInstance().addProducer(OrderRedDotProducer())
        AppServiceLocator.get<RedDotProvider>(326835744).redDotLiveData.observe(
            lifeCycleOwner
        ) {
            val redDot = it.redDot
            orderUrl = it.url
            // The badge is looked up on each emission, so it comes from the tab built by the most
            // recent layoutTabs.
            val redDotView =
                mTabViewMap[MainActivity.MenuTab.orderTab.key]?.customView?.findViewById<TextView>(
                    R.id.red_dot
                )
            // Posting defers the text change to the badge view's message queue.
            redDotView?.post { showRedDot(redDot, redDotView) }
        }
        refreshRedDot()
    }

    private fun layoutTabs() {
        tabLayout?.let { layout ->
            val tabLayoutParams = layout.layoutParams
            // The same 55 dp is used for the bar height and both bottom margins, so the content
            // ends just above the bar.
            tabLayoutParams.height = DisplayUtils.dpToPx(context, 55.0f)
            layout.layoutParams = tabLayoutParams
            context.findViewById<View>(R.id.bottom_line)?.let { bottomLine ->
                val params = bottomLine.layoutParams as FrameLayout.LayoutParams
                params.bottomMargin = DisplayUtils.dpToPx(context, 55.0f)
                bottomLine.layoutParams = params
            }
            context.findViewById<FrameLayout>(R.id.container)?.let { container ->
                val params = container.layoutParams as FrameLayout.LayoutParams
                params.bottomMargin = DisplayUtils.dpToPx(context, 55.0f)
                container.layoutParams = params
            }
            // Clearing first keeps repeated updates from stacking duplicate tabs; the fragment map
            // entry for each key is overwritten.
            layout.removeAllTabs()
            menuTabs.forEach { item ->
                mFragmentMap[item.key] = createFragment(item.key)
                layout.addTab(createTab(layout, item))
            }
        }
    }

    fun updateTabs(tabList: List<BottomTabModel>?, showIcons: Boolean, activityIntent: Intent) {
        intent = activityIntent
        showTabIcons = showIcons
        // A null list keeps the previous models, so tabs are rebuilt from the old data.
        tabList?.let { tabModels = it }
        layoutTabs()
        setupRedDot()
    }

    private fun refreshRedDot() {
        RedDotManager.getInstance().refresh(RedDotEventType.RED_DOT_ORDER)
    }

    override fun onTabReleaseSelected(tab: TabLayout.Tab) {
        super.onTabReleaseSelected(tab)
    }

    override fun onTabSelect(tab: TabLayout.Tab) {
        super.onTabSelect(tab)
        val menuTab = tab.tag as MainActivity.MenuTab
        // The order tab opens its page by URL and keeps the previous tab selected
        if (menuTab.key == MainActivity.MenuTab.orderTab.key) {
            // Selection goes back to the tab that was last unselected, and the order tab's icon is
            // never switched to its selected image.
            tabLayout?.let { TabUtils.selectTab(it, selectedTab) }
            UrlRouter.route(orderUrl)
            return
        }
        updateTabIcon(tab, true)
    }

    override fun onTabUnSelect(tab: TabLayout.Tab) {
        super.onTabUnSelect(tab)
        updateTabIcon(tab, false)
        // Stored after the icon reset, so it holds the tab that just lost the selection.
        selectedTab = tab
    }

    companion object {
        @SuppressLint("SetTextI18n")
        private fun showRedDot(count: Int, redDot: TextView) {
            // A count of 5 shows "5", 150 shows "99+", and zero or a negative count hides the
            // badge.
            if (count > 0) {
                redDot.visibility = View.VISIBLE
                var countText = count.toString()
                if (count > 99) {
                    countText = "99+"
                }
                AppLog.d("RedDotBugFix", "message tab red dot show $countText")
                redDot.text = countText
            } else {
                AppLog.d("RedDotBugFix", "message tab red dot hide")
                redDot.visibility = View.GONE
            }
        }

    }
}
