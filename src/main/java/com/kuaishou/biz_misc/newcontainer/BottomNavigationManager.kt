/*
 * Builds the five-tab bottom bar of the main screen, creates one fragment per tab from the server
 * tab models, and keeps the order tab's red-dot badge and jump link up to date. bindTabs drives
 * everything: it stores the models and flags, lays out the bar and its tabs, then registers the
 * red-dot observer, which looks up the order tab in mTabViewMap, so the tabs must exist first. Tab
 * fragments and tab views are shared with the caller through mFragmentMap and mTabViewMap, keyed
 * by each MenuTab's des. Selecting the order tab opens jumpUrl instead of switching its icon,
 * while other tabs swap between their two icon resources.
 */
package com.kuaishou.biz_misc.newcontainer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import com.kuaishou.base_rn.init.page.KwaiRnFragment
import com.kuaishou.biz_account.login.model.PageType
import com.kuaishou.biz_misc.MainActivity
import com.kuaishou.biz_misc.OrderRedDotProducer
import com.kuaishou.merchant.core.model.BottomTabModel
import com.kuaishou.merchant.core.reddot.RedDotEventType
import com.kuaishou.merchant.core.reddot.RedDotManager
import com.kwai.yoda.model.LaunchModel
import com.velbeno.gifshow.image.KwaiImageView
import app.main.ComponentIcons
import app.main.ViewIds
import app.log3.ShopCodebaseLog
import message.IMessagePlugin
import bririrel.FrameStore
import bririrel.BririRelFragment
import app.registry.ProviderRegistry
import app.util.UrlRouter
import screen.ScreenUtils
import app.service2.ServiceRegistry
import tabs.setOnTabSelectedListener
import app.webview5.WebViewFragment

class BottomNavigationManager(
    private val tabLayout: TabLayout?,
    private val mFragmentMap: MutableMap<String, Fragment>,
    private val mTabViewMap: MutableMap<String, TabLayout.Tab>,
    private var showTabIcons: Boolean,
    private var intent: Intent,
    private val context: Activity,
    private val lifeCycleOwner: LifecycleOwner
) : OnNewTabSelectListener {

    /**
     * Last non-null list passed to bindTabs; createFragment searches it by tabCode, so while it is
     * null every tab gets an empty Fragment.
     */
    private var tabModels: List<BottomTabModel>? = null
    /**
     * Most recent tab reported by onTabUnSelect; it is passed back to the tab layout when the
     * order tab is selected.
     */
    private var lastUnselectedTab: TabLayout.Tab? = null
    /**
     * Guards initRedDot so the producer and the LiveData observer are registered once; later calls
     * only request a refresh.
     */
    private var redDotRegistered = false

    /**
     * Link opened when the order tab is selected; it starts with this default and is replaced by
     * each url the red-dot data delivers.
     */
    private var jumpUrl: String? =
        "ksshop://krn?bundleId=KwaishopTradeSmallFuseApp&componentName=Index&bgColor=%23FFFFFF&themeStyle=1&useMultiTabContainer=1&defaultKey=order"

    fun bindTabs(
        tabModels: List<BottomTabModel>?,
        showTabIcons: Boolean,
        activityIntent: Intent
    ) {
        this.intent = activityIntent
        this.showTabIcons = showTabIcons
        // A null list keeps the models from an earlier call instead of clearing them.
        this.tabModels = tabModels ?: this.tabModels
        // Tabs are created before initRedDot so its observer can find the order tab's view in
        // mTabViewMap.
        setupTabLayout()
        initRedDot()
    }

    private fun updateTabIcon(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (!showTabIcons) return
        val menuTab = tab?.tag as MainActivity.MenuTab
        if (menuTab.redBadgeContent != null && menuTab.redBadgeBackground != null) {
            val customView = tab?.customView
            val imageView = customView?.findViewById<KwaiImageView>(ViewIds.new_static_tab_icon)
            imageView?.visibility = View.VISIBLE
            // Selected tabs show redBadgeContent and unselected ones redBadgeBackground; tabs
            // lacking either resource are left unchanged.
            if (isSelected) {
                imageView?.setImageResource(menuTab.redBadgeContent!!)
            } else {
                imageView?.setImageResource(menuTab.redBadgeBackground!!)
            }
        }
    }

    private fun createFragment(tabKey: String): Fragment {
        // Returns the fragment for the first model whose tabCode equals tabKey, trying in order:
        // the message plugin, a POSEIDON page, an http or https link as a web view, then a link
        // whose host is krn as an RN page.
        tabModels?.map {
            if (it.tabCode == tabKey) {
                if (it.tabCode == "message") {
                    // 消息页面
                    val messagePlugin = ServiceRegistry.getService(317494678) as IMessagePlugin
                    return@createFragment messagePlugin.createConversationFragment(
                        intent
                    )
                } else if (it.pageValue.isNotEmpty()) {
                    if (it.pageType == PageType.POSEIDON.value) {
                        // tab为pgy页面
                        return@createFragment BririRelFragment.newInstance(it.pageValue, it.pageName)
                    } else if (it.pageValue.isNotEmpty() &&
                        (Uri.parse(it.pageValue)?.scheme == "https" ||
                            Uri.parse(it.pageValue)?.scheme == "http")
                    ) {
                        val launchModel = LaunchModel.Builder(it.pageValue).build()
                        return@createFragment WebViewFragment.newInstance(launchModel)
                    } else if (it.pageValue.isNotEmpty() &&
                        Uri.parse(it.pageValue)?.host == "krn"
                    ) {
                        // The second argument is a fixed KRN link and is not taken from the model.
                        return@createFragment KwaiRnFragment.newInstance(
                            it.pageValue,
                            "ksshop://krn?bundleId=KwaishopBLiveAssist&componentName=KwaishopBLiveAssist&themeStyle=1&isOnTab=true&title="
                        )
                    }
                }
            }
        }
        // Reached when no model matches, the matching model has an empty pageValue, or its
        // pageValue fits none of the page kinds above.
        return Fragment()
    }

    private fun createTab(
        tabLayout: TabLayout,
        menuTab: MainActivity.MenuTab
    ): TabLayout.Tab {
        // 初始化默认布局
        val tab = tabLayout.newTab()
            .setCustomView(ComponentIcons.new_static_tab)
            .setText(menuTab.title)
        // 初始化icon布局
        menuTab.redBadgeBackground?.let { normal ->
            val icon = tab.customView?.findViewById<KwaiImageView>(ViewIds.new_static_tab_icon)
            // This block runs only when redBadgeBackground is set, so tabs without it get no view
            // id and no tag, which updateTabIcon and onTabSelect read.
            icon?.visibility = View.VISIBLE
            icon?.setImageResource(normal)
            tab.customView?.id = menuTab.viewId
            tab.tag = menuTab
        }
        // Registered under des so the red-dot observer can find the order tab's red-dot view
        // later.
        mTabViewMap[menuTab.des] = tab
        return tab
    }


    private fun initRedDot() {
        if (redDotRegistered) {
            requestOrderRedDot()
            return
        }
        redDotRegistered = true
        RedDotManager.getInstance().registerProducer(OrderRedDotProducer())
        (ProviderRegistry.getProvider(326835744) as FrameStore)
            .redDotData().observe(lifeCycleOwner, {
                //观察红点的数量与链接
                val orderNum = it.redDot
                // Stored so the next order-tab selection opens the latest link from the red-dot
                // data.
                jumpUrl = it.url
                //获取订单Tab的红点控件
                mTabViewMap[MainActivity.MenuTab.ORDER.des]?.customView?.findViewById<TextView>(
                    ViewIds.tab_red_dot
                )?.let { redDotView ->
                    redDotView.post {
                        // Runs through post on the view's queue; the count is shown as is up to 99
                        // and capped beyond that: 7 shows 7, 120 shows 99+, and 0 or a negative
                        // count hides the view.
                        if (orderNum > 0) {
                            redDotView.visibility = View.VISIBLE
                            var remindText = orderNum.toString()
                            if (orderNum > 99) {
                                remindText = "99+"
                            }
                            ShopCodebaseLog.debug("RedDotBugFix", "message tab red dot show $remindText")
                            redDotView.text = remindText
                        } else {
                            ShopCodebaseLog.debug("RedDotBugFix", "message tab red dot hide")
                            redDotView.visibility = View.GONE
                        }
                    }
                }
            })
        // Asks for the order red dot right after registering the observer; the same request is
        // repeated on every later bindTabs call.
        requestOrderRedDot()
    }

    private fun setupTabLayout() {
        val activity = context
        tabLayout?.apply {
            // 设置tablayout的高度
            val layoutParams = layoutParams
            // The bar is 55 dp tall, and the bottom line and the content container get a bottom
            // margin of the same 55 dp, matching the bar's height.
            layoutParams.height = ScreenUtils.dpToPx(activity, 55f)
            setLayoutParams(layoutParams)
            activity.findViewById<View>(ViewIds.bottom_line)?.apply {
                val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin = ScreenUtils.dpToPx(activity, 55f)
                setLayoutParams(layoutParams)
            }
            activity.findViewById<FrameLayout>(ViewIds.container)?.apply {
                val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin = ScreenUtils.dpToPx(activity, 55f)
                setLayoutParams(layoutParams)
            }
            // Fixed order of the five tabs, independent of the order of tabModels; each tab's
            // fragment and tab view are stored under its des.
            val menuTabs = mutableListOf(
                MainActivity.MenuTab.BUSINESS,
                MainActivity.MenuTab.MESSAGE,
                MainActivity.MenuTab.ORDER,
                MainActivity.MenuTab.COMMODITY,
                MainActivity.MenuTab.MINE
            )
            menuTabs.forEach { menuTab ->
                mFragmentMap[menuTab.des] = createFragment(menuTab.des)
                addTab(createTab(this, menuTab))
            }
        }
    }

    private fun requestOrderRedDot() {
        RedDotManager.getInstance().requestRedDot(RedDotEventType.RED_DOT_ORDER)
    }

    override fun onTabSelect(tab: TabLayout.Tab) {
        super.onTabSelect(tab)
        (tab.tag as MainActivity.MenuTab).apply {
            // The order tab does not switch content: the last unselected tab is passed back to the
            // layout, jumpUrl is opened, and the icon update is skipped.
            if (this.des == MainActivity.MenuTab.ORDER.des) {
                tabLayout?.setOnTabSelectedListener(lastUnselectedTab)
                UrlRouter.openUrl(jumpUrl)
                return
            }
        }
        updateTabIcon(tab, true)
    }

    override fun onTabUnSelect(tab: TabLayout.Tab) {
        super.onTabUnSelect(tab)
        updateTabIcon(tab, false)
        // Remembered so a later order-tab selection can hand it back to the tab layout.
        lastUnselectedTab = tab
    }
}
