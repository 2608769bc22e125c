/*
 * Builds a vertical staggered-grid list container that hosts a page's child components, then keeps
 * it in step with those children. onCreateView creates the container and wires up, in order, the
 * real-mounting flag, the adapter, the layout manager, a ceiling scroll listener and a
 * RootListConfig looked up by pageHashCode. onBindView fills the adapter with the bound
 * component's children and hooks up refresh, list actions, the tab-ceiling height and sticky
 * dispatch. The anchor methods walk the children to scroll to a matching instance. stickyHelper,
 * listHelper and scrollListener are shared by the bind, update, delete and destroy paths.
 */
package com.kuaishou.pagedy.container.component

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GapWorkerBeldaTo
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.core.component.NativeComponent
import com.kuaishou.bowl.core.util.ComponentStateMachine
import com.kuaishou.pagedy.PageDy
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import com.kuaishou.pagedy.container.showactionn.ScrollRelatedActionManager
import com.kuaishou.pagedy.container.widget.DynamicRootListContainer
import com.kuaishou.pagedy.container.widget.DynamicRootRecyclerView
import com.kuaishou.pagedy.container.widget.KwaiStaggeredGridLayoutManager
import com.kuaishou.pagedy.util.KSwitchUtil
import com.kuaishou.pagedy.util.EvroZaViewUtils
import com.kwai.library.widget.refresh.RefreshLayout
import com.kwai.sdk.switchconfig.SwitchConfig
import host.ComponentHost
import listconfig.NestListCallback
import listconfig.RootListConfig
import compat.CompatFlags
import componentutil.ComponentUtils
import sheetlist.SheetListTarget
import app.component.action.SuspendActionDispatcher
import logger.Logger
import anchor.AnchorCallback
import app.evroza.scroll.AnchorScrollHelper
import app.evroza.scroll.startAnchor
import registry.CallbackRegistry
import listeners.ComponentListener
import java.lang.ref.WeakReference

open class DynamicRootListComponent : NativeComponent(), ComponentHost {

    /**
     * Passed the current children and container in updateStickyState, and reset whenever
     * isHalfPageEnabled returns false.
     */
    private val stickyHelper = SuspendActionDispatcher()
    /**
     * One listener instance for the component's whole life. Bind removes it before adding it so
     * repeated binds register it once, and onDestroy unregisters and releases it.
     */
    private val listHelper = ScrollRelatedActionManager()

    /**
     * Cache for getCeilingMode: null until first read, then fixed for the life of this component.
     */
    private var ceilingMode: String? = null

    /**
     * One-shot height probe: on the first upward scroll where the bound component's root view is
     * taller than 1 pixel, it hands that height to the container and unregisters itself.
     */
    private class TabCeilingScrollListener : RecyclerView.OnScrollListener() {

        private var hidden = false

        /**
         * Weak references, so a listener still registered on the container does not keep the
         * container or the tab component reachable.
         */
        private var containerRef: WeakReference<DynamicRootListContainer>? = null
        private var componentRef: WeakReference<Component>? = null

        /**
         * Each call replaces both references and adds this listener to the container again.
         */
        public fun bind(container: DynamicRootListContainer, component: Component) {
            containerRef = WeakReference(container)
            componentRef = WeakReference(component)
            container.addScrollListener(this)
        }

        /**
         * With true it drops both references and unregisters from the container; with false it
         * only sets hidden back to false and stays registered.
         */
        public fun release(released: Boolean) {
            if (released) {
                componentRef = null
                containerRef?.get()?.removeScrollListener(this)
                containerRef = null
            }
            hidden = released
        }

        /**
         * Only dy > 0 counts. A height of 0 or 1 means no usable measurement yet, so it keeps
         * waiting. A height of 120 sets the ceiling to 120 and release(true) stops all later
         * calls.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // 上滑才有用
            if (dy > 0) {
                componentRef?.get()?.rootView?.apply {
                    val height = this.height
                    if (height > 1) {
                        containerRef?.get()?.setTabCeilingHeight(height)
                        release(true)
                    }
                }
            }
        }
    }

    /**
     * The TabCeilingScrollListener created by the last updateTabCeiling, kept so the next call can
     * unregister it first.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onCreateView(context: FragmentActivity, parent: ViewGroup?): View {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A root type of 1 marks this list as the page root; the flag is only forwarded to the
        // container constructor.
        var isRoot = ComponentUtils.getGlobalInfo(this).getRootType() == 1

        val container = this.createContainer(parent, context, isRoot)
        container.layoutParams = params
        this.setupRealMounting(container)
        container.adapter = createAdapter(context)

        val gridLayoutManager = KwaiStaggeredGridLayoutManager(
            getSpanCount(),
            StaggeredGridLayoutManager.VERTICAL
        )

        //关掉此功能。
        gridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        container.layoutManager = gridLayoutManager
        // The tab child is looked up here, at view creation, so the listener sees the children
        // held at that moment.
        bindScrollListener(container)

        //Root容器将以RootListConfig的形式将能力开放出去
        setupRootListConfig(container.rootRecyclerView)

        return container
    }
    
    private var rootListConfig: RootListConfig? = null
    
    //Root容器将以RootListConfig的形式将能力开放出去
    private fun setupRootListConfig(rootRecyclerView: DynamicRootRecyclerView) {
        // Null when no callback is registered under this key or it is not a RootListConfig. In
        // that case the refresh callbacks below are dropped and over-scroll is turned off.
        rootListConfig = CallbackRegistry.getCallback(pageHashCode,
            "KEY_ROOT_LIST_CONFIG_CALLBACK") as? RootListConfig
        rootRecyclerView.setRootListConfig(rootListConfig)
        
        rootRecyclerView.overScrollMode = if (rootListConfig?.isOverScrollEnabled() == true) RecyclerView.OVER_SCROLL_ALWAYS else RecyclerView.OVER_SCROLL_NEVER
    }
    
    private fun bindScrollListener(container: DynamicRootListContainer) {
        // The first child whose ceiling type is the string "1". It is captured once, so later
        // changes to children do not change which tab this listener serves.
        val tabComponent = children?.find { ComponentUtils.getGlobalInfo(it).getCeilingType() == "1" }
        container.addScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //只处理y轴滚动
                if (dy > 0) {
                    // Ceiling handling applies only when the tab's root view implements
                    // SheetListTarget.
                    tabComponent?.rootView?.apply {
                        (this as?SheetListTarget)?.let { updateCeilingView(container,it) }
                    }
                }
            }
        })
    }

    /**
     * When the ceiling is enabled, it moves the target's ceiling view into the container's ceiling
     * slot and installs a listener that shows or hides that slot. Because an existing
     * ceilingListener skips all of this, the move happens once per enabled period. Disabling hides
     * the slot and clears the listener, so a later enabled pass moves the view again.
     */
    private fun updateCeilingView(
        container: DynamicRootListContainer,
        target: SheetListTarget
    ) {
        if (target.isCeilingEnabled() == true) {
            if (container.ceilingListener == null) {
                // With no ceiling view nothing is installed, and the check repeats on the next
                // upward scroll.
                if (target.getCeilingView() == null) {
                    return
                }
                container.ceilingViewContainer.removeAllViews()
                // An Android view can have only one parent, so it is detached before being added.
                // If its parent is not a ViewGroup, the view is not added at all.
                if (target.getCeilingView()?.parent != null) {
                    (target.getCeilingView()?.parent as? ViewGroup)?.let {
                        it.removeView(target.getCeilingView())
                        container.ceilingViewContainer.addView(target.getCeilingView())
                    }
                } else {
                    container.ceilingViewContainer.addView(target.getCeilingView())
                }
                // true shows the slot; false uses GONE, so the slot takes no layout space.
                container.ceilingListener = {
                    if (it) {
                        container.ceilingViewContainer.visibility = View.VISIBLE
                    } else {
                        container.ceilingViewContainer.visibility = View.GONE
                    }
                }
            }
        } else {
            container.ceilingViewContainer.visibility = View.GONE
            container.ceilingListener = null
        }
    }
    
    /**
     * Reads "mode" from the engineConfig map "selfCeilingConfig". A missing map, a missing key or
     * a non-string value gives "replace". onBindView passes true to setupActions for any mode
     * other than "replace".
     */
    private fun getCeilingMode(): String {
        if (ceilingMode == null) {
            val config = componentData?.engineConfig?.get("selfCeilingConfig") as? Map<*, *>
            ceilingMode = config?.get("mode") as? String ?: "replace"
        }
        // ceilingMode was assigned a non-null value in the branch above whenever it was null.
        return ceilingMode!!
    }

    /**
     * The disable-padding flag is looked up with the page hash code just set on the adapter; an
     * absent or non-Boolean value means false.
     */
    open fun createAdapter(context: FragmentActivity): DynamicComponentAdapter {
        val adapter = DynamicComponentAdapter(context, true)
        adapter.setActivityHashCode(activityHashCode)
        adapter.setPageHashCode(pageHashCode)
        val disablePadding = CallbackRegistry.getCallback(
            adapter.getPageHashCode(),
            "KEY_DISABLE_PADDING"
        )?.getValue() as? Boolean ?: false
        adapter.setDisablePadding(disablePadding)
        return adapter
    }

    /**
     * An absent or non-Boolean callback value means real mounting is off.
     */
    private fun setupRealMounting(container: DynamicRootListContainer) {
        val enableRealMounting = CallbackRegistry.getCallback(
            pageHashCode,
            "enableRealMounting"
        )?.getValue() as? Boolean ?: false
        container.setEnableRealMounting(enableRealMounting)
    }

    /**
     * A non-empty "layoutSpanCount" style string wins, so "3" gives 3 columns; a non-numeric
     * string throws NumberFormatException from parseInt. A missing, empty or non-string value
     * falls back to the NestListCallback span count, and then to 2.
     */
    open fun getSpanCount(): Int {
        componentData?.style?.get("layoutSpanCount")?.let {
            (it as? String)?.let { spanString ->
                if (spanString.isNotEmpty()) {
                    return Integer.parseInt(spanString)
                }
            }
        }
        val nestListConfig = CallbackRegistry.getCallback(
            pageHashCode,
            "KEY_NEST_LIST_CONFIG_CALLBACK"
        ) as? NestListCallback
        return nestListConfig?.getSpanCount() ?: 2
    }

    open fun createContainer(
        parent: ViewGroup?,
        context: FragmentActivity,
        isRoot: Boolean
    ): DynamicRootListContainer {
        // The parent's context is preferred when a parent is given.
        return DynamicRootListContainer(parent?.context ?: context, isRoot = isRoot)
    }

    /**
     * Weight 1 with height 0 makes a LinearLayout parent give the list all remaining vertical
     * space; this applies only when the view's params are LinearLayout.LayoutParams. setupAdapter
     * runs first because it replaces children, which every later step reads.
     */
    override fun onBindView(component: Component, view: View, viewType: Int) {
        val container = if (view is DynamicRootListContainer) {
            view
        } else {
            component.rootView as? DynamicRootListContainer ?: return
        }
        (view.layoutParams as? LinearLayout.LayoutParams)?.weight = 1f
        (view.layoutParams as? LinearLayout.LayoutParams)?.height = 0
        setupAdapter(component, container)
        container.removeScrollListener(listHelper)
        container.addScrollListener(listHelper)
        if (isHalfPageEnabled()) {
            listHelper.setupHalfPage(children, container)
        }
        if (!CompatFlags.isLegacyMode()) {
            // Skipped in legacy mode, matching the skip of removeAction in deleteChild.
            listHelper.setupActions(children, container, getCeilingMode() != "replace")
        }
        updateTabCeiling(container)
        updateStickyState()
    }

    /**
     * Starts from a ceiling height of 0 so a removed tab leaves no stale height. For each child
     * marked as a tab ceiling: with the switch on, it binds the probe and also posts a read that
     * runs after the current layout pass. With the switch off, it uses a height above 1 at once,
     * or otherwise waits for a scroll. Only the posted read accepts a height of exactly 1.
     */
    private fun updateTabCeiling(container: DynamicRootListContainer) {
        // 老容器删掉老的scrollListener
        scrollListener?.let {
            container.removeScrollListener(it)
        }
        container.setTabCeilingHeight(0)
        // 监听滚动事件来获取tab吸顶的高度
        val tabCeilingScrollListener = TabCeilingScrollListener()
        scrollListener = tabCeilingScrollListener

        children?.forEach { tabComponent ->
            if (ComponentUtils.getGlobalInfo(tabComponent).isTabCeiling() == true) {
                if (SwitchConfig.getInstance().getBooleanValue("merchantPgyTabCeilingOpt", false)) {
                    tabCeilingScrollListener.bind(container, tabComponent)
                    rootView?.post {
                        tabComponent.rootView?.run {
                            if (this.height >= 1) {
                                container.setTabCeilingHeight(this.height)
                            }
                        }
                    }
                } else if ((tabComponent.rootView?.height ?: 0) > 1) {
                    // 如果能立刻拿到rootView，就直接设置tab高度，否则就得等scroll的时候取
                    container.setTabCeilingHeight(tabComponent.rootView.height)
                } else {
                    tabCeilingScrollListener.bind(container, tabComponent)
                }
            }
        }
    }

    /**
     * Default source id 0, sent with the pull-to-refresh request.
     */
    open fun getSourceId(): Long {
        return 0
    }

    override fun tryAnchor(instanceId: String?): Boolean {
        return anchorToChild(instanceId, true)
    }

    /**
     * On a direct match it anchors to that child's index and, if asked, sends the child an
     * "anchorSucceed" method call when scrolling finishes. It returns true even when rootView is
     * not a container. Otherwise each child is asked to anchor recursively, and on success the
     * list scrolls to its last position: with 4 children, that is position 3.
     */
    private fun anchorToChild(instanceId: String?, isNeedTabAnchorCallback : Boolean) : Boolean {
        children?.forEach { component ->
            if (component.instanceId == instanceId) {
                (rootView as? DynamicRootListContainer)?.let {
                    AnchorScrollHelper().startAnchor(it.rootRecyclerView,
                        children?.indexOf(component)
                            ?: 0, object : AnchorCallback {
                            override fun onAnchorFinished(isSucceed: Boolean) {
                                if (isNeedTabAnchorCallback) {
                                    component.invoke(
                                        "callMethodWithData",
                                        EvroZaViewUtils.buildMethodData("anchorSucceed")
                                    )
                                }
                                Logger.info("anchorSucceed $instanceId")
                            }

                        })
                }
                return true
            } else {
                if (component.tryAnchor(instanceId)) {
                    (rootView as? DynamicRootListContainer)?.let {
                        it.anchorToPosition(
                            children!!.size - 1,
                            it.smoothingThreshold
                        )
                    }
                    return true
                }
            }
        }
        // No child matched directly or through nesting, so the superclass decides.
        return super.tryAnchor(instanceId)
    }

    /**
     * Same walk as anchorToChild, but paramsMap is passed on to the scroll helper and the nested
     * tryAnchor, and "anchorSucceed" is always sent.
     */
    override fun tryAnchor(instanceId: String?, paramsMap: Map<String, Any>?): Boolean {
        children?.forEach { component ->
            if (component.instanceId == instanceId) {
                (rootView as? DynamicRootListContainer)?.let {
                    AnchorScrollHelper().startAnchor(it.rootRecyclerView,
                        children?.indexOf(component)
                            ?: 0, object : AnchorCallback {
                            override fun onAnchorFinished(isSucceed: Boolean) {
                                component.invoke(
                                    "callMethodWithData",
                                    EvroZaViewUtils.buildMethodData("anchorSucceed")
                                )
                                Logger.info("anchorSucceed $instanceId")
                            }

                        }, paramsMap)
                }
                return true
            } else {
                if (component.tryAnchor(instanceId, paramsMap)) {
                    (rootView as? DynamicRootListContainer)?.let {
                        it.anchorToPosition(
                            children!!.size - 1,
                            it.smoothingThreshold
                        )
                    }
                    return true
                }
            }
        }
        return super.tryAnchor(instanceId, paramsMap)
    }

    /**
     * The one-element array built from api must keep exactly one entry after nonEmptyApis for
     * pull-to-refresh to be installed.
     */
    private fun setupRefreshListener(
        api: String?,
        container: DynamicRootListContainer,
        activity: FragmentActivity
    ) {
        //只有1才有下拉刷新
        if (arrayOf(api).nonEmptyApis().size == 1) {
            // Every status callback is forwarded to rootListConfig when one exists; refreshStart
            // also issues a data request.
            container.setSetOnRefreshStatusListener(object : RefreshLayout.OnRefreshStatusListener {
                override fun pullProgress(percent: Float, offset: Float, isLock: Boolean) {
                    rootListConfig?.pullProgress(percent, offset, isLock)
                }

                override fun pullToRefresh() {
                    rootListConfig?.pullToRefresh()
                }

                override fun refreshStart() {
                    rootListConfig?.refreshStart()
                    //触发下面的刷新事件
                    val rootHashCode =  CallbackRegistry.getRegistry(pageHashCode)
                    // Refresh request: empty ids, the bound api, the refresh and single-request
                    // flags, getSourceId and the page registry's common params (null if no
                    // registry).
                    val componentCommand = CallbackRegistry.ComponentRequestBuilder("", "", "")
                        .setExtraParams(HashMap())
                        .setApi(api)
                        .setRefresh(true).setSingleRequest(true).setSourceId(getSourceId())
                        .setCommonParams(rootHashCode?.commonParams)
                        .build()
                    val componentListener = object : ComponentListener {
                        override fun onFailed(
                            component: Component?,
                            code: Int,
                            throwable: Throwable
                        ) {
                            // Failure and success both end the spinner, even when onSuccess
                            // reports isSuccess false.
                            container.setRefreshing(false)
                        }

                        override fun onSuccess(
                            component: Component?,
                            isSuccess: Boolean,
                            isCache: Boolean
                        ) {
                            container.setRefreshing(false)
                        }

                    }
                    PageDy.getInstance().requestComponent(getCurFragment(), componentCommand, componentListener)
                }

                override fun refreshComplete() {
                    rootListConfig?.refreshComplete()
                }

                override fun releaseToRefresh() {
                    rootListConfig?.releaseToRefresh()
                }

            })
        }
    }

    /**
     * Padding from global info is given in dp and converted to pixels. The adapter steps run only
     * when the adapter is a DynamicComponentAdapter; the fragment is set on the inner list in
     * every case.
     */
    private fun setupAdapter(component: Component, container: DynamicRootListContainer) {
        val componentGlobalInfo = ComponentUtils.getGlobalInfo(component)
        componentGlobalInfo.getPadding()?.run {
            container.setPadding(
                ComponentUtils.dp2px(getPaddingLeft(), container.context),
                ComponentUtils.dp2px(getPaddingTop(), container.context),
                ComponentUtils.dp2px(getPaddingRight(), container.context),
                ComponentUtils.dp2px(getPaddingBottom(), container.context)
            )
        }

        val nestedAdapter = container.adapter as? DynamicComponentAdapter
        if (nestedAdapter != null) {
            val api = component.componentData?.filedData?.dataApi?.api
            setupRefreshListener(api, container, nestedAdapter.getActivity())

            (component.callerContext.get("KEY_REFRESH_STATUS_LISTENER") as? RefreshLayout.OnRefreshStatusListener)?.let {
                container.addRefreshStatusListener(it)
            }

            val child = ComponentUtils.getChildren(component)
            child.forEach {
                nestedAdapter.prepareComponent(it)
            }
            // Old children are unbound before the adapter receives the new list.
            replaceChildren(child)

            nestedAdapter.setComponents(child)

            // Posted, so onDataChanged runs after the current bind call returns.
            container.post {
                container.rootRecyclerView.onDataChanged()
            }
        }

        container.rootRecyclerView.setFragment(curFragment?.get())
    }

    override fun onViewChanged() {
    }

    /**
     * Every old child is moved to UNBIND, including any that also appear in the new list, before
     * the list is swapped.
     */
    private fun replaceChildren(children: List<Component>) {
        if (this.children.isNotEmpty()) {
            this.children.forEach {
                it.moveToState(ComponentStateMachine.ComponentState.UNBIND)
            }
        }
        this.children = children
    }

    /**
     * Null input or a component that is not a child is ignored. Otherwise the steps run in order:
     * remove from the list, unbind, update the adapter and notify, recompute the tab ceiling, then
     * drop the child's list action.
     */
    override fun deleteChild(component: Component?) {
        component ?: return
        if (this.children.isEmpty() || !this.children.contains(component)) {
            return
        }
        // The index is taken before removal, so deleting the third of five children notifies
        // position 2.
        val indexOf: Int = this.children.indexOf(component)
        this.children.remove(component)
        component.moveToState(ComponentStateMachine.ComponentState.UNBIND)
        getComponentAdapter()?.updateComponents(this.children)
        if (indexOf >= 0) {
            getComponentAdapter()?.notifyItemRemoved(indexOf)
        } else {
            getComponentAdapter()?.notifyDataSetChanged()
        }

        (rootView as? DynamicRootListContainer)?.let {
            updateTabCeiling(it)
        }

        if (!CompatFlags.isLegacyMode()) {
            listHelper.removeAction(component.instanceId)
        }
    }

    /**
     * The tab ceiling is recomputed after the base update, since that may change the children.
     */
    override fun update(newComponent: Component) {
        super.update(newComponent)
        (rootView as? DynamicRootListContainer)?.let {
            updateTabCeiling(it)
        }
    }

    /**
     * Sticky dispatch is skipped while the data comes from cache.
     */
    private fun updateStickyState() {
        if (isFromCache) {
            return
        }
        val container = rootView as? DynamicRootListContainer
        stickyHelper.dispatch(children, container)
    }

    /**
     * Scrolls to the last child (size 5 gives position 4, null children give 0). When scrolling
     * finishes, it tells the container, then the caller's listener.
     */
    fun anchorToTab(listener: AnchorCallback?) {
        addLog("anchorTab", "")
        AnchorScrollHelper().startAnchor((rootView as? DynamicRootListContainer)?.rootRecyclerView, children?.size?.minus(1)
            ?: 0, object : AnchorCallback {
            override fun onAnchorFinished(isSucceed: Boolean) {
                Logger.info("anchorSucceed $instanceId")
                (rootView as? DynamicRootListContainer)?.onTabAnchored()
                listener?.onAnchorFinished(isSucceed)
            }
        })
    }

    /**
     * Null when rootView is not a DynamicRootListContainer or its adapter is of another type.
     */
    fun getComponentAdapter(): DynamicComponentAdapter? {
        (rootView as? DynamicRootListContainer)?.apply {
            return adapter as? DynamicComponentAdapter
        }
        return null
    }

    /**
     * The check has a side effect: every false result resets stickyHelper.
     */
    fun isHalfPageEnabled(): Boolean {
        val pageConfig = CallbackRegistry.getRegistry(pageHashCode)
        val res = KSwitchUtil.checkHalfPage(pageConfig?.pageType == "MERCHANT_PURCHASE_HALF_PAGE")
        if (!res) {
            stickyHelper.reset()
        }
        return res
    }

    fun getStickyHelper() = stickyHelper

    fun getListHelper() = listHelper

    /**
     * The container is released before listHelper is unregistered and released.
     */
    override fun onDestroy() {
        (rootView as? DynamicRootListContainer)?.let {
            it.release()
            it.removeScrollListener(listHelper)
        }
        listHelper.release()
    }

    override fun onUnbind() {
        super.onUnbind()
        (rootView as? DynamicRootListContainer)?.let {
            // Runs on the inner RecyclerView after the base unbind.
            GapWorkerBeldaTo.fixGapWorkerLeak(it.rootRecyclerView)
        }
    }

}
