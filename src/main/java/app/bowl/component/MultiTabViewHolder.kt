/*
 * Drives one tab page of a multi-tab container through a small status machine, fetching its
 * component tree and placing the resulting view inside the holder's FrameLayout. Callers enter
 * through loadTab, attachTab, startLoading, preRequest, onSelect or bindTab, which ask
 * transitionTo for a target status. getMoveType turns the current and target status into a move,
 * and the move runs loading, binding, completion or error handling. Loading takes a component
 * cached by the parent widget, creates one through PagedyManager, or requests the page with a
 * callback that later re-enters transitionTo. Status changes are reported to a
 * ComponentViewEventListener, falling back to an internal one that shows loading, error and
 * refresh-header tips over the placeholder view.
 */
package app.bowl.component

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.core.util.ComponentStateMachine
import com.kuaishou.bowl.core.util.StageReporter
import com.kuaishou.bowl.event.utils.StageName
import com.kuaishou.pagedy.PagedyManager
import com.kuaishou.pagedy.callback.PageDyCallback
import com.kuaishou.pagedy.container.adapter.TabStatus
import com.kuaishou.pagedy.container.adapter.TabStatusMoveType
import com.kuaishou.pagedy.container.component.DynamicMultiTabNativeWidget
import com.kuaishou.pagedy.container.component.DynamicNestListComponent
import com.kuaishou.pagedy.container.component.DynamicRootListComponent
import com.kuaishou.pagedy.container.multitab.MultiTabException
import com.kuaishou.pagedy.container.widget.DynamicMultiTabsView
import com.kuaishou.pagedy.container.widget.DynamicRootListContainer
import com.kuaishou.pagedy.manager.DynamicPageCenter
import com.kuaishou.pagedy.util.KSwitchUtil
import app.evroza.scroll.DisposableUtils
import app.evroza.scroll.TabScrollSyncHelper
import app.evroza.scroll.ViewHelper
import app.feed.list.FeedLayoutManager
import app.emptystate.EmptyStateType
import app.emptystate.EmptyStates
import app.refresh.RefreshHeader
import app.refresh.RefreshHeaderConfig
import app.util5.MisarenEventManager
import app.bowl.log.SuperBowlLog
import app.troubleshoot.log.TroubleshootLogger
import app.viewutil.findChildListView
import app.viewutil.findListComponent
import app.viewutil.getComponentDataList
import app.viewutil.hideRecyclerView
import app.viewutil.removeRootNodeChild
import app.viewutil.setAdapterNull
import app.viewutil.showRecyclerView
import app.viewutil.toMapFixDouble
import app.viewutil.tryGetComponentAdapter
import app.viewutil.tryGetContainerAdapter
import tag.ComponentTags
import callercontext.CallerContext
import executor.MainThreadExecutor
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import json.NullElement
import tab.ComponentItem
import tab.ComponentViewEventListener
import live.watch.PageConfig

/**
 * Tab ViewHolder持有类
 */
class MultiTabViewHolder(itemView: FrameLayout, callback: ComponentViewEventListener?,
                         private val fragment: Fragment?,
                         private val pageId: String?,
                         private val adapter: ComponentListAdapter) : RecyclerView.ViewHolder(itemView) {

    private val container: FrameLayout = itemView
    /**
     * Anchor for empty-state tips, and the only child added when the container is empty at load
     * start; it is created once against the item view's context and reused across loads.
     */
    val placeholderView: View = View(itemView.context)
    /**
     * Replaced by internalCallback in init when the constructor gets null, so every later call
     * reaches some listener.
     */
    private var callback: ComponentViewEventListener? = callback
    /**
     * Gathers context for the component tree: bindTab merges the caller's entries in, buildParams
     * reads native params from it, and bindComponentView adds the page item before handing it to
     * the component.
     */
    private var callerContext: CallerContext = CallerContext()

    /**
     * Fixed in init from the biz type of pageId together with logTag; both only tag stage reports.
     */
    private val channelName: String?
    private val logTag: String?
    private var page: ComponentItem? = null
    var component: Component? = null
    /**
     * The tree this tab currently owns; it is dropped on error, replaced after each successful
     * request, and checked for null in loadComponent to choose between first binding and updating.
     */
    var currentComponent: Component? = null
        private set
    /**
     * Snapshot of the previous tree's children taken in markLoading; updateCurrentComponent
     * splices the new root list into it, and completion or error drops it.
     */
    private var childComponents: MutableList<Component>? = null
    /**
     * Consumed once by bindDispatchDraw, which clears it after use.
     */
    var dispatchDrawSubject: Subject<Boolean>? = null
    var nativeParams: Map<String, Any?>? = null // 透传的Native参数

    /**
     * True from attachTab until the next completion or error; while it is false and a list view
     * already sits in the container, the internal listener skips loading tips and request errors
     * keep the old content.
     */
    var attached = false
    /**
     * Stays false until the first non-cached success and is fed into each later PageConfig.
     */
    private var keepAlive = false
    var loaded = false // 已请求
    var keepComponent = false
    private var contentView: View? = null

    /**
     * When true, loadTab disposes the pending request before loading again, and buildParams turns
     * on retry.
     */
    var autoCancel = false
    private var requestDisposable: Disposable? = null

    var loadType = 0
        private set
    // 预加载
    private var preRequested = false
    // 是否开启嵌套滚动视图优化
    private var nestScrollOptEnabled = false

    /**
     * Tab状态：
     * 1. 未加载
     * 2. 加载中
     * 3. 完成
     * 4. 请求完成，待组件加载
     * 9999. 错误
     */
    @TabStatus
    var tabStatus = 1

    /**
     * Default listener; it stores the refresh-header view it attaches in the holder's contentView,
     * so a later load or reset can find and remove it.
     */
    private val internalCallback = object : ComponentViewEventListener {
        override fun onMultiTabsAttached(component: Component, multiTabsView: DynamicMultiTabsView) {
            // no-op
        }

        override fun onLoading(position: Int, viewHolder: MultiTabViewHolder) {
            val root = viewHolder.itemView
            // A list view already in the container while the tab is not attached means the load
            // runs behind existing content, so no loading UI is shown.
            if (root.findChildListView() != null && !viewHolder.attached) {
                // 预加载状态
                return
            }
            val header = refreshHeader()
            if (contentView != null) {
                // The header view from a previous load is removed first, so tips never stack.
                EmptyStates.removeTipsForAnchor(viewHolder.placeholderView, contentView!!)
            }
            contentView = header?.createView(viewHolder.itemView.context)
            // Without a configured header, a tip of type ERROR stands in for the loading UI.
            if (header != null && contentView != null) {
                ViewHelper.detach(contentView!!)
                EmptyStates.attachToContainer(viewHolder.placeholderView, contentView!!)
                header.onRelease()
            } else {
                EmptyStates.buildTipsView(viewHolder.placeholderView, EmptyStateType.ERROR)
            }
        }

        override fun onError(position: Int, viewHolder: MultiTabViewHolder, exception: Exception) {
            val placeholderView = viewHolder.placeholderView
            // Both error tip types are cleared before PAGE_NETWORK_ERROR, the second entry, is
            // shown, so repeated errors leave a single tip.
            arrayOf(EmptyStateType.ERROR, EmptyStateType.PAGE_NETWORK_ERROR).let {
                val type = it[1]
                EmptyStates.removeTipsByTypes(placeholderView, *it)
                this.resetHeaderFor(viewHolder)
                EmptyStates.buildTipsView(viewHolder.placeholderView, type)
            }
        }

        override fun onComplete(position: Int, viewHolder: MultiTabViewHolder) {
            val placeholderView = viewHolder.placeholderView
            EmptyStates.removeTipsByTypes(placeholderView, EmptyStateType.ERROR, EmptyStateType.PAGE_NETWORK_ERROR)
            this.resetHeaderFor(viewHolder)
        }

        // Reads the RefreshHeaderConfig stored under the page's nested-list config key; any other
        // stored value gives null.
        private fun refreshHeader(): RefreshHeader? {
            val callback = PageConfig.findItem(pageId, "KEY_NEST_LIST_CONFIG_CALLBACK") as? RefreshHeaderConfig
            return callback?.header
        }

        private fun resetHeaderFor(viewHolder: MultiTabViewHolder) {
            val header = refreshHeader()
            // Only a header view this listener attached is removed and reset; with no header or no
            // view nothing happens.
            if (header != null && contentView != null) {
                EmptyStates.removeTipsForAnchor(viewHolder.placeholderView, contentView!!)
                header.reset()
            }
        }
    }

    /**
     * A missing or non-Boolean optimisation flag leaves nested-scroll optimisation off.
     */
    init {
        this.channelName = PageConfig.getBizType(pageId)?.bizType
        this.logTag = MisarenEventManager.getInstance().buildEventId(this.channelName,"EvroZa")
        if (this.callback == null) {
            this.callback = internalCallback
        }
        this.nestScrollOptEnabled =
            PageConfig.findItem(pageId, "KEY_ADD_NEST_SCROLL_VIEW_OPT")?.getValue() as? Boolean ?: false
    }

    /**
     * With attach true the old content is released first; either way the holder is marked
     * attached, so the completion that follows reshows the recycler view, and loading restarts.
     */
    fun attachTab(attach: Boolean) {
        if (attach) {
            releaseView()
        }
        attached = true
        startLoading()
    }

    /**
     * Reached only from the start-loading move, with status 2. A component the parent widget
     * cached under the page key is preferred and removed so it is used once; otherwise one is
     * created; only when neither yields a component does a network request run, whose callback
     * drives the status on.
     */
    private fun loadComponent() {
        val params = buildParams()
        if (params == null) {
            // No page item means no params, so the tab moves straight from 2 to error.
            transitionTo(9999)
            return
        }
        val parent = component as? DynamicMultiTabNativeWidget
        val pageKey = page?.key
        if (pageKey != null && parent != null) {
            val cache =
                if (parent.cachedComponents().containsKey(pageKey))
                    parent.cachedComponents().remove(pageKey) as Component?
                else
                    PagedyManager.getInstance().createComponent(
                            parent.activityHashCode, parent.pageHashCode, pageKey, params,
                            parent.isFromCache
                    )
            if (cache != null) {
                // First binding: the tree becomes current and transitionTo(3) binds its view (2 to
                // 3) before data is bound and the feed's saved scroll position is restored.
                if (currentComponent == null) {
                    currentComponent = cache // 初次请求
                    bindDispatchDraw(cache)
                    transitionTo(3)
                    cache.bindData(cache, cache.rootView, 0)
                    val view = container.findChildListView()
                    (view as? RecyclerView)?.layoutManager?.let { layoutManager ->
                        (layoutManager as? FeedLayoutManager)?.let { manager ->
                            TabScrollSyncHelper.restoreScrollPosition(adapter, manager)
                        }
                    }
                    return
                } else {
                    // A tree already exists, so it is updated from the new one and keeps its own
                    // caller context, which is copied onto the new tree before rebinding.
                    currentComponent?.update(cache)
                    currentComponent?.let {
                        bindDispatchDraw(it)
                        transitionTo(3)
                        cache.setCallerContexts(it.callerContext)
                        it.bindData(cache, it.rootView, 0)
                        return
                    }
                }
            }
        }
        // The disposable is kept so cancelRequest can drop this request.
        requestDisposable = PagedyManager.getInstance().loadPage(fragment, params, object : PageDyCallback {
            override fun onRequestError(component: Component?, source: Int, throwable: Throwable) {
                // With old content shown during a preload, the error moves 2 to 3 and re-binds the
                // existing component instead of showing an error.
                if (container.findChildListView() != null && !attached) {
                    transitionTo(3)
                } else {
                    transitionTo(9999)
                }
            }

            override fun onRequestSuccess(component: Component?, fromNet: Boolean, hasData: Boolean) {
                val extKeys = mutableMapOf<String, Any>()
                if (component != null) {
                    extKeys["isCache"] = component.isFromCache.toString()
                }
                StageReporter.reportEvroZaData(StageName.pgy_feed_request, channelName, logTag, extKeys)
                TroubleshootLogger.addEnvErrorFull(
                    pageId,
                    "COMPONENT_GLOBAL_LOG_ERROR",
                    "TAB requestPageInfo onAgreement ${component?.isFromCache}",
                    null
                )
                // attached is read at callback time, so a tab attached while the request was in
                // flight still splices in the new root list.
                updateCurrentComponent(component, attached)
                // A cached result arriving at status 3 stays at 3, so transitionTo(3) only re-runs
                // completion and does not bind the cached tree.
                if (tabStatus == 3 && component?.isFromCache != true) {
                    tabStatus = 2
                }
                transitionTo(3)
                if (component?.isFromCache == true) {
                    // A cached result puts the status back to 2, so a following network result
                    // still moves 2→3 and binds. If a posted AttachViewTask has already marked the
                    // tab complete, the network result puts it back to 2 first. loaded and
                    // keepAlive are set only for a non-cached result.
                    tabStatus = 2
                } else {
                    loaded = true
                    keepAlive = true
                }
            }
            // Binds whatever is current, then resets status to 1 so the next select or load starts
            // a fresh request.
            override fun onCancel() {
                SuperBowlLog.info("multi tab evroZaCallback onCancel")
                transitionTo(3)
                tabStatus = 1
            }
        })
    }

    fun setPage(item: ComponentItem) {
        this.page = item
    }

    /**
     * With keepComponent the root node is removed and the current tree destroyed; otherwise the
     * list view stays but is hidden and emptied, ready for the adapter path in bindComponentView.
     */
    fun releaseView() {
        if (keepComponent) {
            container.removeRootNodeChild()
            currentComponent?.moveToState(ComponentStateMachine.ComponentState.DESTROY)
        } else {
            container.hideRecyclerView()
            clearAdapter()
        }
    }

    /**
     * Clears any preload mark so results now bind. Status 1 or 9999 starts a load; 3 re-runs
     * completion so listeners hear it again; 4 binds on a later main-thread turn via the 4 to 3
     * move; 2 is left alone because the pending load finishes on its own.
     */
    fun onSelect() {
        TroubleshootLogger.addEnvErrorFull(pageId, "COMPONENT_GLOBAL_LOG_ERROR", "TAB组件 select", null)
        preRequested = false
        when (tabStatus) {
            1, 9999 -> {
                transitionTo(2)
            }
            3 -> {
                transitionTo(3)
            }
            4 -> {
                MainThreadExecutor.postDelayed({
                    transitionTo(3)
                }, 0L)
            }
        }
    }

    /**
     * With nested-scroll optimisation on, a selected tab runs onSelect at bind time.
     */
    fun bindTab(item : ComponentItem, callerContext : CallerContext, isSelected:Boolean, loadType:Int) {
        page = item
        this.callerContext.merge(callerContext)
        this.loadType = loadType
        if (isSelected && nestScrollOptEnabled) {
            onSelect()
        }
    }

    /**
     * showRecyclerView runs only for an attached tab, undoing the hide from releaseView; attached
     * is then cleared so it fires once per attach.
     */
    private fun markComplete() {
        if (attached) {
            container.showRecyclerView()
            attached = false
        }
        childComponents = null
        tabStatus = 3
        TroubleshootLogger.addEnvErrorFull(
                pageId, "COMPONENT_GLOBAL_LOG_ERROR", "TAB 组件toComplete", null
        )
        callback?.onComplete(layoutPosition, this@MultiTabViewHolder)
    }

    /**
     * Unlike completion it drops currentComponent, so the next load takes the first-binding path
     * in loadComponent.
     */
    private fun markError() {
        if (attached) {
            container.showRecyclerView()
            attached = false
        }
        childComponents = null
        tabStatus = 9999
        currentComponent = null
        TroubleshootLogger.addEnvErrorFull(
            pageId, "COMPONENT_GLOBAL_LOG_ERROR", "TAB 组件toError", null
        )
        callback?.onError(layoutPosition, this@MultiTabViewHolder, MultiTabException())
    }

    private fun markLoading() {
        tabStatus = 2
        // The old children are captured before the request so updateCurrentComponent can splice
        // the new root list into them.
        childComponents = currentComponent?.children
        TroubleshootLogger.addEnvErrorFull(
            pageId, "COMPONENT_GLOBAL_LOG_ERROR", "TAB 组件toLoading", null
        )
        callback?.onLoading(layoutPosition, this@MultiTabViewHolder)
    }

    /**
     * For an attached tab that does not keep its component, the previous children list survives: a
     * ComponentsListener root is told about the new tree, or else the old root list is swapped for
     * the new tree's first root or nested list at the same index and the new tree adopts the old
     * list. Example: old children [header, list A] and new children [list B] give the new tree
     * [header, list B].
     */
    private fun updateCurrentComponent(component: Component?, attached: Boolean) {
        if (attached) {
            val childComponents = this.childComponents
            if (childComponents != null && !keepComponent) {
                // find root list
                val rootComponent = childComponents.firstOrNull {
                    it is DynamicRootListComponent || it is DynamicNestListComponent || it is ComponentsListener
                }
                if (rootComponent is ComponentsListener) {
                    // notify components updated
                    rootComponent.onComponentsUpdated(childComponents, component)
                } else if (rootComponent != null) {
                    // replace old root list
                    val newRootComponent = component?.children?.firstOrNull {
                        it is DynamicRootListComponent || it is DynamicNestListComponent
                    }
                    if (newRootComponent != null) {
                        val pos = childComponents.indexOf(rootComponent)
                        childComponents.removeAt(pos)
                        childComponents.add(pos, newRootComponent)
                        component?.children = childComponents
                    }
                }
            }
        }
        // Behind the switch, the outgoing tree's root list is unbound before it stops being
        // current.
        if (KSwitchUtil.isPgyMultiTabCeilingOptEnabled()) {
            currentComponent?.children?.firstOrNull {
                it is DynamicRootListComponent
            }?.onUnbind()
        }
        currentComponent = component
    }

    /**
     * With no list view in the container, the component's root ViewGroup is added now
     * (nested-scroll optimisation) or in a posted AttachViewTask, and completion follows the add.
     * With a list view present, the new list data goes into its existing adapter. If the root is
     * not a ViewGroup or the old view has no recognised adapter, nothing binds and status stays 2.
     */
    private fun bindComponentView(component: Component?) {
        val extKeys = mutableMapOf<String, Any>()
        if (component != null) {
            extKeys["isCache"] = component.isFromCache.toString()
        }
        StageReporter.reportEvroZaData(StageName.pgy_feed_consume, channelName, logTag, extKeys)
        component?.let { c->
            this@MultiTabViewHolder.page?.let { p ->
                callerContext.put("KEY_CHANNEL_MODEL", p)
            }
            c.setCallerContexts(callerContext)
            val oldRoot = container.findChildListView()
            if (oldRoot == null) {
                val root = (c.rootView as? ViewGroup)
                if (root != null) {
                    if (nestScrollOptEnabled) {
                        // 嵌套滚动视图优化：直接添加
                        (container.getTag(ComponentTags.tabContentView) as? View)?.let { tag ->
                            container.removeView(tag)
                        }
                        // The previously tagged content view is removed first, so the container
                        // holds one tab content at a time; the tag records which view to remove
                        // next time.
                        container.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        container.setTag(ComponentTags.tabContentView, root)
                        markComplete()
                    } else {
                        // Posted, so status stays 2 until the task runs and markComplete sets 3.
                        MainThreadExecutor.post(AttachViewTask(root, this))
                    }
                }
            } else {
                val oldAdapter = when (oldRoot) {
                    is RecyclerView -> {
                        oldRoot.tryGetComponentAdapter()
                    }
                    is DynamicRootListContainer -> {
                        oldRoot.tryGetContainerAdapter()
                    }
                    else -> {
                        null
                    }
                }
                if (oldAdapter != null) {
                    val newRootListComponent = c.findListComponent()
                    if (newRootListComponent != null) {
                        val dataList = newRootListComponent.getComponentDataList()
                        // Every item is registered before the list is replaced; an empty list
                        // leaves the adapter's items in place but still marks data ready and stops
                        // loading-more.
                        dataList.forEach { data ->
                            oldAdapter.registerComponent(data)
                        }
                        if (dataList.size > 0) {
                            oldAdapter.setComponents(dataList)
                        }
                        oldAdapter.setDataReady(true)
                        oldAdapter.setLoadingMore(false)
                        // The new list component takes over the view already on screen, so later
                        // updates reach it.
                        newRootListComponent.rootView = oldRoot
                    }
                    markComplete()
                }
            }
        }
    }

    /**
     * Params merge page data, then caller-context native params, then nativeParams, so later
     * sources overwrite earlier keys; null or NullElement data starts from an empty map. Returns
     * null only when no page is set.
     */
    private fun buildParams(): PageConfig? {
        page?.let {
            val params = (it.data?.takeUnless { element -> element is NullElement }
                    ?.let { element ->
                        element.toMapFixDouble()
                    } ?: mutableMapOf())
            (callerContext.get("KEY_MULTI_TAB_NATIVE_PARAMS") as? HashMap<String, Any?>)?.apply {
                params.putAll(this)
            }
            nativeParams?.let {
                params.putAll(it)
            }
            return PageConfig.Builder("", "", "")
                    .setPageId(it.pageId)
                    .setParams(params)
                    .setKeepAlive(keepAlive)
                    .setContainer(container)
                    .setEnableRetry(autoCancel)
                    .build().apply {
                        // When the holder's pageId has a biz type config, its fields are copied
                        // on, and its pageId replaces the page item's pageId set above.
                        PageConfig.getBizType(this@MultiTabViewHolder.pageId)?.let { config ->
                            this.bizType = config.bizType
                            this.requestUrl = config.requestUrl
                            this.pageName = config.pageName
                            this.pageId = config.pageId
                            this.roomId = config.roomId
                        }
                    }
        }
        return null
    }

    /**
     * Only an empty container gets the placeholder; it is detached from any old parent first
     * because Android's addView rejects a view that still has a parent.
     */
    private fun showPlaceholder() {
        if (container.childCount == 0) {
            (placeholderView.parent as? ViewGroup)?.removeView(placeholderView)
            container.addView(placeholderView)
        }
    }

    /**
     * Empties but keeps the list view's adapter, so the list can be refilled later through the
     * adapter path of bindComponentView.
     */
    private fun clearAdapter() {
        container.findChildListView()?.let { view ->
            val adapter = when (view) {
                is RecyclerView -> {
                    view.tryGetComponentAdapter()
                }
                is DynamicRootListContainer -> {
                    view.tryGetContainerAdapter()
                }
                else -> {
                    null
                }
            }
            adapter?.setComponents(listOf())
        }
    }

    fun cancelRequest() {
        DisposableUtils.dispose(requestDisposable)
    }

    /**
     * Checks the current tree's children in order; the first whose root view bounds contain the
     * point decides the result, the view findScrollableView returns for type TK and null
     * otherwise, so later children are not tested.
     */
    fun findTouchedView(x: Float, y: Float): View? {
        currentComponent?.children?.forEach {
            val rootView = it.rootView
            if (rootView != null) {
                if (getViewBounds(rootView)?.contains(x, y) == true) {
                    if (it.componentType == "TK") {
                        return findScrollableView(it.rootView!!)
                    }
                    return null
                }
            }
        }
        return null
    }

    /**
     * Hands the pending subject to the component's draw holder, or signals true at once when there
     * is none; the subject is cleared either way so it serves one component only.
     */
    private fun bindDispatchDraw(component: Component) {
        val dispatchDrawSubject = this.dispatchDrawSubject
        if (dispatchDrawSubject != null) {
            val drawHolder = DynamicPageCenter.findDispatchDrawHolder(component)
            if (drawHolder != null) {
                drawHolder.setDispatchDrawSubject(dispatchDrawSubject)
            } else {
                dispatchDrawSubject.onNext(true)
            }
        }
        this.dispatchDrawSubject = null
    }

    /**
     * Every requested status change passes through here; the move type, not the target, picks the
     * action, and an illegal pair only logs.
     */
    private fun transitionTo(@TabStatus tabStatus: Int) {
        // 迁移类型：1 开始加载，2 完成，3 绑定组件，4 出错，0 非法迁移
        when (getMoveType(this.tabStatus, tabStatus)) {
            1 -> {
                showPlaceholder()
                markLoading()
                loadComponent()
            }
            3 -> {
                // A preloaded tab parks at status 4 instead of binding; onSelect later drives 4 to
                // 3.
                if (preRequested) {
                    this.tabStatus = 4
                } else {
                    bindComponentView(currentComponent)
                }
            }
            2 -> {
                markComplete()
            }
            4 -> {
                markError()
            }
            0 -> {
                TroubleshootLogger.addEnvErrorFull(
                    pageId, "COMPONENT_GLOBAL_LOG_ERROR",
                    "TAB组件 getMoveType error from ${this.tabStatus} to $tabStatus", null
                )
            }
        }
    }

    /**
     * Only detaches the adapter; status and the current component stay as they are.
     */
    fun onDestroyTab() {
        SuperBowlLog.info("多Tab组件onDestroy")
        container.setAdapterNull()
    }

    /**
     * Only an untouched tab at status 1 is preloaded; the request runs now, but its result parks
     * the tab at status 4 until selection.
     */
    fun preRequest() {
        TroubleshootLogger.addEnvErrorFull(pageId, "COMPONENT_GLOBAL_LOG_ERROR", "TAB组件 预请求", null)
        if (tabStatus == 1) {
            preRequested = true
            transitionTo(2)
        }
    }

    /**
     * From 1, 3, 4 or 9999 this starts a load; while already at 2 getMoveType returns 0 and the
     * call only logs.
     */
    fun startLoading() {
        transitionTo(2)
    }

    /**
     * With autoCancel the pending request is disposed first, so its callback does not race the new
     * load.
     */
    fun loadTab(attach: Boolean, release: Boolean) {
        if (autoCancel) {
            cancelRequest()
        }
        if (attach) {
            attachTab(release)
        } else {
            startLoading()
        }
    }

    /**
     * Runs on the main thread after bindComponentView posts it; it swaps the tagged content view
     * for the new root and marks the tab complete.
     */
    class AttachViewTask(private val group: ViewGroup, private val holder: MultiTabViewHolder) : Runnable {
        override fun run() {
            (holder.container.getTag(ComponentTags.tabContentView) as? View)?.let { tag ->
                holder.container.removeView(tag)
            }
            holder.container.addView(group)
            holder.container.setTag(ComponentTags.tabContentView, group)
            holder.markComplete()
        }
    }

    /**
     * 根据当前状态和目标状态得到状态迁移类型。
     */
    @TabStatusMoveType
    fun getMoveType(@TabStatus from: Int, @TabStatus to: Int): Int {
        // 4 to 3 and 2 to 3 bind, any non-2 status to 2 starts loading, 3 to 3 completes, any
        // non-3 status to 9999 errors, and all else is 0. Example: 3 to 9999 gives 0, so an error
        // after completion is ignored; 1 to 3 also gives 0.
        return if (from == 4 && to == 3) {
            3
        } else if (from != 2 && to == 2) {
            1
        } else if (from == 3 && to == 3) {
            2
        } else if (from == 2 && to == 3) {
            3
        } else if (from != 3 && to == 9999) {
            4
        } else {
            0
        }
    }

}
