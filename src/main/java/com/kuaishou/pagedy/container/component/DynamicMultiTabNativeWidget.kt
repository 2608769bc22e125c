/*
 * Shows a multi-tab component as a DynamicMultiTabsView whose ViewPager2 is fed by a
 * DynamicTabAdapter. onCreateView builds the view and adapter. onBindView points the adapter at
 * this widget, binds or reloads the tab list through updateMultiTab, then subscribes to tab events
 * and page changes, which onUnbind removes again. Tab data comes from the component's model object
 * or is parsed from its JSON field data, and the starting tab comes from "currentTabIndex".
 * Per-tab load start, success and failure arrive through a TabLifecycleCallback that shows and
 * hides status views on each holder's container, sharing one custom loading view through
 * tabItemView. The needsRebind flag is set by update and cleared after a bind or reload, and it
 * decides whether an already bound view reloads.
 */
package com.kuaishou.pagedy.container.component

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import caller.CallerContext
import collection.MapUtils
import com.google.gson.Gson
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.core.component.NativeComponent
import com.kuaishou.pagedy.PageDy
import com.kuaishou.pagedy.container.widget.DynamicMultiTabsView
import com.kuaishou.pagedy.container.widget.DynamicTabLayout
import com.kuaishou.pagedy.util.KSwitchUtil
import com.kuaishou.render.engine.communication.SPB.Event
import com.kuaishou.render.engine.communication.interfaces.IListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import config.ChannelConfigCallback
import config.NestListConfigCallback
import config.TabLoadingViewConfig
import dispatch.DispatchDrawSubjectHolder
import ext.ComponentViewUtils
import io.reactivex.subjects.Subject
import java.util.ArrayList
import java.util.HashMap
import json.GsonUtil
import kotlin.math.max
import log.LogFormatter
import log.Logger
import app.pagecomponent.DynamicTabAdapter
import app.pagecomponent.DynamicTabViewHolder
import state.TabStateStore
import status.StatusType
import status.hideCustomStatus
import status.hideStatus
import status.showCustomStatus
import status.showStatus
import store.PageObjectStore
import tab.TabItem
import tab.TabLifecycleCallback
import tab.TabListData
import tab.TabListModel
import tab.TabManager
import trace.DefaultComponentTracer
import util.EventReporter
import util.removeFromParent

/**
 * Most methods begin by asking PatchProxy to handle the call. When it reports that it did, the
 * method returns that result and skips its own body. As a DispatchDrawSubjectHolder, it forwards
 * the draw subject to whichever adapter the pager currently holds.
 */
open class DynamicMultiTabNativeWidget : NativeComponent(), DispatchDrawSubjectHolder {
    /**
     * Holds the id returned by Event.addSubscriber. subscribeTabEvents and unsubscribeTabEvents
     * remove it before anything else, so a repeated bind never leaves two listeners.
     */
    private var subscriberId: String? = null
    /**
     * Kept so that setupPagerAdapter can hand the subject to an adapter built after
     * setDispatchDrawSubject was called.
     */
    private var dispatchDrawSubject: Subject<Boolean>? = null
    /**
     * The custom loading view created by the most recent onTabLoadStart. releaseHolderItem hides
     * this same reference, and onUnbind sets it to null.
     */
    private var tabItemView: View? = null
    /**
     * Filled only by getRealChildren before any view exists, keyed by the tab's component key.
     * getComponentsByKey exposes it.
     */
    private var componentsByKey = hashMapOf<String, Component>()
    /**
     * Starts true so the first updateMultiTab binds. update sets it again, and a bound view then
     * reloads at most once until the next update.
     */
    private var needsRebind = true

    /**
     * Resolved from PageObjectStore on the first scroll-state change, not at construction. It is
     * null when no entry exists or the entry is not a ChannelConfigCallback.
     */
    private val channelConfigProvider: Lazy<ChannelConfigCallback?> = lazy {
        PageObjectStore.get(
            pageHashCode,
            "KEY_CHANNEL_CONFIG_CALLBACK"
        ) as? ChannelConfigCallback
    }

    /**
     * The switch is read once per widget instance. Flipping it later does not move an existing
     * widget between the new and legacy bind flows.
     */
    private val useNewTabFlow: Boolean = KSwitchUtil.isNewTabFlowEnabled()

    /**
     * One instance is shared by register and unregister calls, so removing it matches the one that
     * was added.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (PatchProxy.isSupport(javaClass)
                && PatchProxy.applyVoidOneRefs(position, this,
                    javaClass, "1")) {
                return
            }
            // Reports the selection to TabManager together with this instance id and fragment,
            // then records the index in TabStateStore under pageHashCode.
            TabManager.getInstance().onTabSelected(position, getInstanceId(), curFragment.get())
            TabStateStore.saveSelectedIndex(pageHashCode, position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (PatchProxy.isSupport(javaClass)
                && PatchProxy.applyVoidOneRefs(state, this,
                    javaClass, "2")) {
                return
            }
            Logger.info("onPageScrollStateChange to $state")
            // This is a no-op when no channel config callback was found.
            channelConfigProvider.value?.onScrollStateChanged(state)
        }
    }

    /**
     * Default callback. getLifecycleCallback uses it only when the caller context supplies none.
     */
    private val lifecycleCallback = object : TabLifecycleCallback {
        override fun onBind(component: Component, tabsView: DynamicMultiTabsView) {
            // Apart from the PatchProxy check, binding needs no work here.
            if (PatchProxy.applyVoidTwoRefs(component, tabsView, this,
                    javaClass, "1")) {
                return
            }
        }

        override fun onTabLoadSuccess(position: Int, holder: DynamicTabViewHolder) {
            if (PatchProxy.isSupport(javaClass)
                && PatchProxy.applyVoidTwoRefs(position, holder, this,
                    javaClass, "3")) {
                return
            }
            // Clears both loading and error statuses before removing the custom loading view, so a
            // retried tab that failed before ends up showing neither.
            holder.containerView.hideStatus(StatusType.LOADING, StatusType.ERROR)
            releaseHolderItem(holder)
        }

        override fun onTabLoadStart(position: Int, holder: DynamicTabViewHolder) {
            if (PatchProxy.isSupport(javaClass)
                && PatchProxy.applyVoidTwoRefs(position, holder, this,
                    javaClass, "2")) {
                return
            }
            val holderView = holder.itemView
            // Loading UI appears only for a holder with no bound component or one asking to
            // reload. Returning to an already filled tab shows nothing.
            val needNew = ComponentViewUtils.getBoundComponent(holderView) == null || holder.needsReload()
            if (!needNew) {
                return
            }
            val tabListConfig = getNestListConfig()
            // Replaced on every qualifying start, so releaseHolderItem later hides whichever view
            // was created last.
            tabItemView = tabListConfig?.createLoadingView(holder.itemView.context)
            val loadingView = tabItemView
            // Falls back to the built-in LOADING status when no config exists or the config
            // returns no view.
            if (tabListConfig == null || loadingView == null) {
                holder.containerView.showStatus(StatusType.LOADING)
                return
            }
            // Detached first because an Android view can have only one parent, and it may still
            // sit in another holder's container.
            loadingView.removeFromParent()
            holder.containerView.showCustomStatus(loadingView)
            // Paired with onLoadingHidden in releaseHolderItem.
            tabListConfig.onLoadingShown()
        }

        override fun onTabLoadFailed(position: Int, holder: DynamicTabViewHolder, err: Exception) {
            if (PatchProxy.isSupport(javaClass)
                && PatchProxy.applyVoidThreeRefs(position, holder, err, this,
                    javaClass, "4")) {
                return
            }
            // The loading state is cleared before the error status is shown, so the two are not
            // stacked.
            holder.containerView.hideStatus(StatusType.LOADING, StatusType.ERROR)
            releaseHolderItem(holder)
            holder.containerView.showStatus(StatusType.ERROR)
        }
    }

    /**
     * Nothing to refresh when the view changes.
     */
    override fun onViewChanged() {}

    /**
     * Open so a subclass can supply its own tabs view. The container's context is used when there
     * is a container, otherwise the activity.
     */
    open fun createTabsView(activity: FragmentActivity, container: ViewGroup?): DynamicMultiTabsView {
        val result = PatchProxy.applyTwoRefs(activity, container, this,
            DynamicMultiTabNativeWidget::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as DynamicMultiTabsView
        }
        val context: Context = container?.context ?: activity
        return DynamicMultiTabsView(context)
    }

    /**
     * Creates a fresh adapter wired to the activity, fragment, page hash, this widget and the
     * stored draw subject. Tab data is not set here; applyTabList or bindTabsLegacy supplies it
     * later.
     */
    fun setupPagerAdapter(activity: FragmentActivity, tabs: DynamicMultiTabsView) {
        if (PatchProxy.applyVoidTwoRefs(activity, tabs, this,
                DynamicMultiTabNativeWidget::class.java, "7")) {
            return
        }
        val pager = tabs.getViewPager2()
        val adapter = DynamicTabAdapter()
        adapter.setActivity(activity)
        adapter.setFragment(getCurFragment())
        adapter.setPageHashCode(pageHashCode)
        adapter.setComponent(this)
        adapter.setDispatchDrawSubject(dispatchDrawSubject)
        pager.adapter = adapter
    }

    /**
     * Order matters: the view is created, then the adapter is attached, then scrolling is
     * configured on the same pager.
     */
    override fun onCreateView(activity: FragmentActivity, container: ViewGroup?): View {
        val result = PatchProxy.applyTwoRefs(
            activity,
            container,
            this,
            DynamicMultiTabNativeWidget::class.java,
            "2"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        val tabs = createTabsView(activity, container)
        setupPagerAdapter(activity, tabs)
        val pager = tabs.getViewPager2()
        // Only the exact string "true" disables swiping. A missing style or a value such as "1"
        // leaves it on. syncUserInputFromCenter may later override this after a bind.
        pager.isUserInputEnabled = componentData?.style?.get("disableScroll") != "true"
        return tabs
    }

    /**
     * Open for subclasses, but every call must return the same instance. Otherwise the unregister
     * calls in subscribeTabEvents and unsubscribeTabEvents would not remove the callback
     * registered before.
     */
    open fun getPageChangeCallback(): ViewPager2.OnPageChangeCallback {
        return pageChangeCallback
    }

    fun unsubscribeTabEvents() {
        if (PatchProxy.applyVoid(null, this, DynamicMultiTabNativeWidget::class.java,
                "25")) {
            return
        }
        // Drops the event listener registered in subscribeTabEvents.
        subscriberId?.let {
            Event.removeSubscriber(it)
        }
        val tabs = rootView as? DynamicMultiTabsView
        // Nothing is unregistered when the root view is not a DynamicMultiTabsView.
        tabs?.getViewPager2()?.unregisterOnPageChangeCallback(getPageChangeCallback())
    }

    /**
     * Reached only through configureTabStrip, and only when there are at least two tabs.
     */
    fun bindLayoutToPager(tabLayout: DynamicTabLayout, pager: ViewPager2) {
        if (PatchProxy.applyVoidTwoRefs(tabLayout, pager, this,
                DynamicMultiTabNativeWidget::class.java, "8")) {
            return
        }
        tabLayout.setViewPager(pager)
    }

    /**
     * Points the existing adapter back at this widget instance. onBindView runs it before
     * updateMultiTab, so tab pages see the current widget.
     */
    fun attachWidgetToAdapter() {
        if (PatchProxy.applyVoid(null, this, DynamicMultiTabNativeWidget::class.java,
                "6")) {
            return
        }
        val tabs = rootView as? DynamicMultiTabsView
        val adapter = tabs?.getViewPager2()?.adapter as? DynamicTabAdapter
        adapter?.updateComponent(this)
    }

    override fun onBindView(component: Component, view: View, position: Int) {
        if (PatchProxy.isSupport(DynamicMultiTabNativeWidget::class.java)
            && PatchProxy.applyVoidThreeRefs(component, view, position, this,
                DynamicMultiTabNativeWidget::class.java, "4")) {
            return
        }
        // The passed view is preferred, with the component's root view as fallback. Binding stops
        // silently if neither is a tabs view.
        val tabs = (view as? DynamicMultiTabsView) ?: (component.rootView as? DynamicMultiTabsView)
        if (tabs == null) {
            return
        }
        EventReporter.report("merchant_pgy_tab_render_start", MapUtils.of(
            arrayOf("isCache"),
            arrayOf(isFromCache.toString())
        ))
        DefaultComponentTracer.trace(pageHashCode, "COMPONENT_GLOBAL_LOG_ERROR", "TAB组件绑定", null)
        attachWidgetToAdapter()
        updateMultiTab(tabs, component)
        // The shadow view may be absent, in which case no fragment is handed over.
        tabs.getShadowView()?.fragment = curFragment?.get()
        // Subscribing last means event handlers and page callbacks only start once the tab list is
        // in place.
        subscribeTabEvents(tabs)
    }

    /**
     * After super.update, the flag forces the next updateMultiTab on a bound view to reload.
     */
    override fun update(newComponent: Component) {
        if (PatchProxy.applyVoidOneRefs(newComponent, this,
                DynamicMultiTabNativeWidget::class.java, "9")) {
            return
        }
        super.update(newComponent)
        needsRebind = true
        DefaultComponentTracer.trace(pageHashCode, "COMPONENT_GLOBAL_LOG_ERROR", "TAB组件 update", null)
    }

    /**
     * Chooses between dropping, reloading and binding. For example, after update() (needsRebind
     * true) on a bound view with the new flow, applyTabList returning false triggers one reload. A
     * second bind with no update in between does nothing more.
     */
    fun updateMultiTab(tabs: DynamicMultiTabsView, component: Component) {
        if (PatchProxy.applyVoidTwoRefs(tabs, component, this,
                DynamicMultiTabNativeWidget::class.java, "10")) {
            return
        }
        DefaultComponentTracer.trace(pageHashCode, "COMPONENT_GLOBAL_LOG_ERROR", "TAB组件updateMultiTab$needsRebind", null)
        // A cache-refresh update is dropped once the current tab already shows rendered content.
        // This check is active only when the switch is on.
        if (KSwitchUtil.isCacheRefreshCheckEnabled() && isCacheRefreshRendered(component, tabs)) {
            DefaultComponentTracer.trace(pageHashCode, "COMPONENT_GLOBAL_LOG_ERROR", "正式请求已经渲染过，本次更新丢弃", null)
            return
        }
        if (tabs.isBound()) {
            if (useNewTabFlow) {
                val rebound = applyTabList(tabs, component)
                // A true result means the adapter already received the new list, so a reload would
                // be redundant.
                if (!rebound && needsRebind) {
                    tabs.reload()
                    needsRebind = false
                }
            } else {
                if (needsRebind) {
                    tabs.reload()
                    needsRebind = false
                }
            }
            return
        }
        if (useNewTabFlow) {
            bindTabsNewFlow(tabs, component)
        } else {
            bindTabsLegacy(tabs, component)
        }
        // Cleared even when the bind flow returned early on an empty tab list.
        needsRebind = false
    }

    /**
     * Returns true only for cache-refresh data whose current child holder exists and is rendered.
     * Any other data gives false.
     */
    fun isCacheRefreshRendered(component: Component, tabs: DynamicMultiTabsView): Boolean {
        val result = PatchProxy.applyTwoRefs(
            component,
            tabs,
            this,
            DynamicMultiTabNativeWidget::class.java,
            "5"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (!component.isCacheRefresh) {
            DefaultComponentTracer.trace(pageHashCode, "COMPONENT_GLOBAL_LOG_ERROR", "不是缓存刷新的数据，不处理", null)
            return false
        }
        val holder = tabs.getCurChildViewHolder()
        if (holder != null && holder.isRendered()) {
            return true
        }
        return false
    }

    fun putRefreshArgs(callerContext: CallerContext, component: Component) {
        if (PatchProxy.applyVoidTwoRefs(callerContext, component, this,
                DynamicMultiTabNativeWidget::class.java, "15")) {
            return
        }
        val url = component.componentData?.filedData?.dataApi?.api
        val params = component.componentData?.filedData?.dataApi?.params
        // Wrapping the single url and filtering nulls gives size 1 exactly when url is non-null.
        // The params are stored in that case even if they are null.
        val urlParts = arrayOf(url).filterNotNull()
        if (urlParts.size == 1) {
            callerContext.put("KEY_MULTI_TAB_REFRESH_URL", url)
            callerContext.put("KEY_MULTI_TAB_REFRESH_PARAMS", params)
        }
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, DynamicMultiTabNativeWidget::class.java,
                "21")) {
            return
        }
        // Only a root view that is a DynamicMultiTabsView is destroyed.
        val tabs = rootView as? DynamicMultiTabsView
        tabs?.destroy()
    }

    /**
     * Without a root view it pre-resolves only the selected tab's component. With a tabs view it
     * returns either every holder's component (when "allTab" is true) or the current holder's.
     */
    override fun getRealChildren(args: Map<String, Any>?): List<Component> {
        val result = PatchProxy.applyOneRefs(args, this,
            DynamicMultiTabNativeWidget::class.java, "22")
        if (result != PatchProxyResult::class.java) {
            return result as List<Component>
        }
        if (rootView == null) {
            // A missing flag, or one that is not a Boolean, counts as false, so pre-resolve runs.
            // With the flag true and no view, the code falls through to an empty list.
            val disablePreResolve = args?.get("disable_pre_resolve") as? Boolean == true
            if (!disablePreResolve) {
                // Without a view yet, resolve the selected tab's component ahead of time
                val tabDatas = getTabList(this)
                if (tabDatas.isNullOrEmpty()) {
                    return emptyList()
                }
                val currentIndex = getCurrentTabIndex(this)
                // For example, currentTabIndex 3 with three tabs resolves nothing and returns an
                // empty list.
                if (currentIndex >= tabDatas.size) {
                    return emptyList()
                }
                val componentKey = tabDatas[currentIndex].getComponentKey()
                if (componentKey != null) {
                    // The component is created with empty Params. A null result yields an empty
                    // list.
                    val child = PageDy.getInstance().createComponent(activityHashCode, pageHashCode,
                        componentKey,
                        PageObjectStore.Params("", "", "").build(),
                        isFromCache)
                    if (child != null) {
                        // Any earlier entry for the same key is overwritten.
                        componentsByKey[componentKey] = child
                        return listOf(child)
                    }
                }
                return emptyList()
            }
        }
        val tabs = rootView as? DynamicMultiTabsView
        if (tabs != null) {
            val needAll = args?.get("allTab") as? Boolean == true
            if (needAll) {
                // Holders that have no component yet are skipped.
                return tabs.getAllChildViewHolder().mapNotNull {
                    it.getComponent()
                }
            }
            val holder = tabs.getCurChildViewHolder()
            if (holder != null) {
                val children = holder.getComponent()
                if (children != null) {
                    return listOf(children)
                }
            }
        }
        return emptyList()
    }

    override fun tryAnchor(key: String?, args: Map<String, Any>?): Boolean {
        val result = PatchProxy.applyTwoRefs(key, args, this,
            DynamicMultiTabNativeWidget::class.java, "24")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The current tab's component answers first. super is consulted only when there is no such
        // component, not when the child returns false.
        val childComponent = (rootView as? DynamicMultiTabsView)?.getCurChildViewHolder()?.getComponent()
        return childComponent?.tryAnchor(key, args) ?: super.tryAnchor(key, args)
    }

    override fun tryAnchor(key: String?): Boolean {
        val result = PatchProxy.applyOneRefs(key, this,
            DynamicMultiTabNativeWidget::class.java, "23")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Same delegation rule as the overload that takes args.
        val childComponent = (rootView as? DynamicMultiTabsView)?.getCurChildViewHolder()?.getComponent()
        return childComponent?.tryAnchor(key) ?: super.tryAnchor(key)
    }

    override fun onUnbind() {
        if (PatchProxy.applyVoid(null, this, DynamicMultiTabNativeWidget::class.java,
                "20")) {
            return
        }
        super.onUnbind()
        // Cleared so releaseHolderItem cannot hide a loading view left over from before the
        // unbind.
        tabItemView = null
        unsubscribeTabEvents()
    }

    /**
     * Parses the field data as TabListData with a new Gson instance. Any exception during parsing
     * yields null.
     */
    fun parseTabModel(component: Component): TabListModel? {
        val result = PatchProxy.applyOneRefs(component, this,
            DynamicMultiTabNativeWidget::class.java, "19")
        if (result != PatchProxyResult::class.java) {
            return result as TabListModel?
        }
        val data = component.componentData.filedData.data
        return try {
            Gson().fromJson(data, TabListData::class.java)
        } catch (ex: Exception) {
            null
        }
    }

    fun getTabList(component: Component): ArrayList<out TabItem>? {
        val result = PatchProxy.applyOneRefs(component, this,
            DynamicMultiTabNativeWidget::class.java, "17")
        if (result != PatchProxyResult::class.java) {
            return result as ArrayList<out TabItem>?
        }
        // Prefers the model object already built for the component, and parses JSON only when that
        // is not a TabListModel. The result is null when both fail.
        val model = component.getModelObj() as? TabListModel ?: parseTabModel(component)
        return model?.getTabs()
    }

    fun getCurrentTabIndex(component: Component): Int {
        val result = PatchProxy.applyOneRefs(component, this,
            DynamicMultiTabNativeWidget::class.java, "18")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // A missing "currentTabIndex" means the first tab, index 0.
        val data = component.componentData?.filedData?.data?.asJsonObject
        return data?.get("currentTabIndex")?.asInt ?: 0
    }

    fun getLifecycleCallback(component: Component): TabLifecycleCallback {
        val result = PatchProxy.applyOneRefs(component, this,
            DynamicMultiTabNativeWidget::class.java, "16")
        if (result != PatchProxyResult::class.java) {
            return result as TabLifecycleCallback
        }
        // A callback stored in the caller context overrides the widget's default one.
        return component.callerContext.get("KEY_MULTI_TAB_LIFECYCLE_CALLBACK") as? TabLifecycleCallback ?: lifecycleCallback
    }

    /**
     * Zero or one tab hides the tab strip. Two or more connect the strip to the pager.
     */
    open fun configureTabStrip(tabCount: Int, tabs: DynamicMultiTabsView) {
        if (PatchProxy.isSupport(DynamicMultiTabNativeWidget::class.java)
            && PatchProxy.applyVoidTwoRefs(tabCount, tabs, this,
                DynamicMultiTabNativeWidget::class.java, "14")) {
            return
        }
        if (tabCount < 2) {
            tabs.hideTabLayout()
        } else {
            bindLayoutToPager(tabs.getTabLayout(), tabs.getViewPager2())
        }
    }

    /**
     * Returns false for a null or empty list or a missing adapter. Otherwise it returns the
     * adapter's updateTabs result, and the list is set only when that result is true.
     */
    fun applyTabList(tabs: DynamicMultiTabsView, component: Component): Boolean {
        val result = PatchProxy.applyTwoRefs(tabs, component, this,
            DynamicMultiTabNativeWidget::class.java, "11")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val tabDatas = getTabList(component)
        if (tabDatas.isNullOrEmpty()) {
            return false
        }
        configureTabStrip(tabDatas.size, tabs)
        val adapter = tabs.getViewPager2().adapter as? DynamicTabAdapter ?: return false
        // Keeps every other page alive. For example, 4 tabs give a limit of 3, and 1 tab gives 1
        // rather than 0, because ViewPager2 rejects 0.
        tabs.getViewPager2().offscreenPageLimit = max(tabDatas.size - 1, 1)
        component.callerContext?.let {
            // Stores the refresh url and params, then hands the same caller context to the
            // adapter.
            putRefreshArgs(it, component)
            adapter.setCallerContext(it)
        }
        adapter.setListener(tabs.getTabCreator())
        tabs.getTabLayout().notifyTabsChanged()
        val updated = adapter.updateTabs(tabDatas)
        if (updated) {
            adapter.setTabs(tabDatas)
        }
        return updated
    }

    fun bindTabsNewFlow(tabs: DynamicMultiTabsView, component: Component) {
        if (PatchProxy.applyVoidTwoRefs(tabs, component, this,
                DynamicMultiTabNativeWidget::class.java, "12")) {
            return
        }
        // The view is bound with the lifecycle callback before the list is applied. Binding
        // happens even when applyTabList finds no tabs.
        tabs.bind(component, getLifecycleCallback(component))
        applyTabList(tabs, component)
        val selectedIndex = getCurrentTabIndex(component)
        val adapter = tabs.getViewPager2().adapter as? DynamicTabAdapter ?: return
        // The pager already starts at 0, so only other indexes move. For example, currentTabIndex
        // 2 jumps to page 2 without animation and tells the adapter.
        if (selectedIndex != 0) {
            tabs.getViewPager2().setCurrentItem(selectedIndex, false)
            adapter.setSelectedIndex(selectedIndex)
        }
        // Sticky behaviour is enabled only when the tab config explicitly says true.
        if (ComponentViewUtils.getTabConfig(component).getSticky() == true) {
            tabs.enableSticky()
        }
        // The page center's scroll setting is applied last, overriding the disableScroll style set
        // in onCreateView.
        syncUserInputFromCenter()
    }

    fun bindTabsLegacy(tabs: DynamicMultiTabsView, component: Component) {
        if (PatchProxy.applyVoidTwoRefs(tabs, component, this,
                DynamicMultiTabNativeWidget::class.java, "13")) {
            return
        }
        // Unlike the new flow, a null or empty list returns before tabs.bind is called, so this
        // call leaves the view unbound.
        val tabDatas = getTabList(component) ?: return
        if (tabDatas.isEmpty()) {
            return
        }
        val selectedIndex = getCurrentTabIndex(component)
        tabs.bind(component, getLifecycleCallback(component))
        configureTabStrip(tabDatas.size, tabs)
        val adapter = tabs.getViewPager2().adapter as? DynamicTabAdapter ?: return
        tabs.getViewPager2().offscreenPageLimit = max(tabDatas.size - 1, 1)
        component.callerContext?.let {
            putRefreshArgs(it, component)
            adapter.setCallerContext(it)
        }
        adapter.setListener(tabs.getTabCreator())
        // Tabs are set before the layout is notified and before setCurrentItem, so the pager has
        // items to jump to.
        adapter.setTabs(tabDatas)
        tabs.getTabLayout().notifyTabsChanged()
        if (selectedIndex != 0) {
            tabs.getViewPager2().setCurrentItem(selectedIndex, false)
            adapter.setSelectedIndex(selectedIndex)
        }
        if (ComponentViewUtils.getTabConfig(component).getSticky() == true) {
            tabs.enableSticky()
        }
        syncUserInputFromCenter()
    }

    /**
     * Open for subclasses. Any previous subscriber is removed first, and without a fragment
     * neither the event listener nor the page callback is registered.
     */
    open fun subscribeTabEvents(tabs: DynamicMultiTabsView) {
        if (PatchProxy.applyVoidOneRefs(tabs, this,
                DynamicMultiTabNativeWidget::class.java, "26")) {
            return
        }
        subscriberId?.let { Event.removeSubscriber(it) }
        if (curFragment?.get() == null) {
            return
        }
        // Listens for JSON payloads on this channel, each carrying an "eventName" and
        // event-specific fields.
        subscriberId = Event.addSubscriber(curFragment.get()!!, "evroza_tab_event", object : IListener {
            override fun call(args: String?) {
                if (PatchProxy.applyVoidOneRefs(args, this,
                        javaClass, "1")) {
                    return
                }
                if (args != null) {
                    val handled = try {
                        val map: Map<*, *> = GsonUtil.fromJson(args, TabManager.type)
                        val eventName = map["eventName"] as? String
                        if (eventName != null) {
                            when (eventName) {
                                "switchTab" -> {
                                    // Gson reads untyped JSON numbers into a map as Double, so 1.0
                                    // becomes 1. An index sent as a string is ignored.
                                    val index = (map["index"] as? Double)?.toInt()
                                    val targetInstanceId = map["instanceId"] as? String
                                    val animated = map["animated"] as? Boolean ?: true
                                    // switchTab applies when no instance id is given or when the
                                    // id matches this widget. animated defaults to true.
                                    if (index != null && (TextUtils.isEmpty(targetInstanceId) || targetInstanceId == getInstanceId())) {
                                        selectTab(index, animated)
                                    }
                                }
                                "refreshTab" -> {
                                    val targetInstanceId = map["instanceId"] as? String
                                    val showLoading = map["loading"] as? Boolean ?: false
                                    val extraMap = map["extraMap"] as? Map<String, Any>
                                    // Unlike switchTab, refreshTab needs an explicit matching
                                    // instance id. loading defaults to false.
                                    if (targetInstanceId != null && targetInstanceId == getInstanceId()) {
                                        val multiTab = rootView as? DynamicMultiTabsView
                                        // The extras are attached to the current page before it
                                        // refreshes.
                                        multiTab?.setRefreshExtra(multiTab.getViewPager2().currentItem, extraMap)
                                        multiTab?.refresh(showLoading)
                                    }
                                }
                            }
                            // Unit marks any named event as handled, even an unknown name. null
                            // marks a payload without an eventName, which falls through to the log
                            // line below.
                            Unit
                        } else {
                            null
                        }
                    } catch (e: Throwable) {
                        Logger.error(LogFormatter.format(PageDy.getInstance().getPageTag(activityHashCode, pageHashCode),
                            "json parse failed"), MapUtils.of(arrayOf("msg"), arrayOf(e.message
                            ?: "")))
                        // A parse failure is logged and then treated as handled.
                        Unit
                    }
                    if (handled != null) {
                        return
                    }
                }
                // Also reached when the event carries no name
                Logger.info("args is null")
            }
        })
        // Unregistering first keeps repeated binds from adding the same callback twice.
        tabs.getViewPager2().unregisterOnPageChangeCallback(getPageChangeCallback())
        tabs.getViewPager2().registerOnPageChangeCallback(getPageChangeCallback())
    }

    /**
     * Open for subclasses. Nothing happens when the root view is not a tabs view.
     */
    open fun selectTab(index: Int, animated: Boolean) {
        if (PatchProxy.isSupport(DynamicMultiTabNativeWidget::class.java)
            && PatchProxy.applyVoidTwoRefs(index, animated, this,
                DynamicMultiTabNativeWidget::class.java, "27")) {
            return
        }
        (rootView as? DynamicMultiTabsView)?.getViewPager2()?.setCurrentItem(index, animated)
    }

    /**
     * Returns a one-element list with the current tab's component. The return inside the elvis
     * exits the whole method with an empty list when there is none.
     */
    fun getCurrentChildComponents(): List<Component> {
        val result = PatchProxy.apply(null, this,
            DynamicMultiTabNativeWidget::class.java, "30")
        if (result != PatchProxyResult::class.java) {
            return result as List<Component>
        }
        return listOf((rootView as? DynamicMultiTabsView)?.getCurChildViewHolder()?.getComponent() ?: return emptyList())
    }

    /**
     * Returns the live map held by this widget, so callers see later pre-resolved entries.
     */
    fun getComponentsByKey(): HashMap<String, Component> {
        return componentsByKey
    }

    /**
     * Looks the config up in PageObjectStore on each call. The result is null when no
     * NestListConfigCallback is stored or it has no loading view config.
     */
    private fun getNestListConfig(): TabLoadingViewConfig? {
        val result = PatchProxy.apply(null, this, DynamicMultiTabNativeWidget::class.java,
            "37")
        if (result != PatchProxyResult::class.java) {
            return result as TabLoadingViewConfig?
        }
        val config = PageObjectStore.get(pageHashCode,
            "KEY_NEST_LIST_CONFIG_CALLBACK") as? NestListConfigCallback
        return config?.getLoadingViewConfig()
    }

    override fun setDispatchDrawSubject(dispatchDrawSubject: Subject<Boolean>?) {
        if (PatchProxy.applyVoidOneRefs(dispatchDrawSubject, this,
                DynamicMultiTabNativeWidget::class.java, "31")) {
            return
        }
        // Stored first, so an adapter created later by setupPagerAdapter also receives it.
        this.dispatchDrawSubject = dispatchDrawSubject
        val adapter = (rootView as? DynamicMultiTabsView)?.getViewPager2()?.adapter as? DynamicTabAdapter
        adapter?.setDispatchDrawSubject(dispatchDrawSubject)
    }

    /**
     * Does nothing without a config or a loading view. Otherwise it hides the shared loading view
     * and calls onLoadingHidden, pairing with onLoadingShown.
     */
    private fun releaseHolderItem( holder: DynamicTabViewHolder) {
        if (PatchProxy.applyVoidOneRefs(holder, this,
                DynamicMultiTabNativeWidget::class.java, "38")) {
            return
        }
        val tabListConfig = getNestListConfig()
        val view = tabItemView
        if (tabListConfig == null || view == null) {
            return
        }
        holder.containerView.hideCustomStatus(view)
        tabListConfig.onLoadingHidden()
    }

    /**
     * Does nothing when the current fragment has no page center, which leaves the disableScroll
     * setting in place.
     */
    fun syncUserInputFromCenter() {
        if (PatchProxy.applyVoid(null, this,
                DynamicMultiTabNativeWidget::class.java, "39")) {
            return
        }
        val center = PageDy.getInstance().getPageCenter(getCurFragment()) ?: return
        setUserInputEnabled(center.isTabScrollEnabled())
    }

    /**
     * Marked for the UI thread because it changes a property on the pager view.
     */
    @UiThread
    fun setUserInputEnabled(enabled: Boolean) {
        if (PatchProxy.isSupport(DynamicMultiTabNativeWidget::class.java)
            && PatchProxy.applyVoidOneRefs(enabled, this,
                DynamicMultiTabNativeWidget::class.java, "40")) {
            return
        }
        (rootView as? DynamicMultiTabsView)?.getViewPager2()?.isUserInputEnabled = enabled
    }
}
