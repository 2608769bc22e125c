/*
 * Shows a list of child components in a vertical staggered grid inside a
 * DynamicNestedRecyclerView, loads further pages from the component's data API, places an optional
 * footer and scrolls to anchors. onCreateView builds the layout manager, adapter and recycler
 * view, reusing a preloaded view when one is available. onBindView fills the adapter from the
 * bound component's children, wires up load-more and decides the footer's place once the data
 * reaches its end. Each load-more response replaces channelParams, whose "pcursor" drives paging,
 * and appends new children. The footer's retry timer and the load-more subscription are cancelled
 * on destroy and unbind.
 */
package com.kuaishou.pagedy.container.component

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GapWorkerBeldaTo
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.anchor.AnchorCallback
import app.evroza.scroll.AnchorScrollHelper
import app.anchor.ViewFactory
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.core.component.NativeComponent
import com.kuaishou.bowl.core.util.ComponentStateMachine
import com.kuaishou.merchant.preload.view.ViewPreloadManager
import com.kuaishou.pagedy.PageDy
import com.kuaishou.pagedy.PageDyComponentApi
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import com.kuaishou.pagedy.container.showactionn.RelatedActionDispatcher
import com.kuaishou.pagedy.container.widget.DynamicNestedRecyclerView
import com.kuaishou.pagedy.container.widget.KwaiStaggeredGridLayoutManager
import com.kuaishou.pagedy.util.KSwitchUtil
import com.kuaishou.pagedy.util.EvroZaViewUtils
import com.kuaishou.render.engine.communication.SPB
import com.kwai.sdk.switchconfig.SwitchConfig
import com.velbeno.utility.SystemUtil
import componentconfig.AnchorConfigHolder
import componentutil.ComponentExtensions
import componentutil.ComponentUtils
import io.reactivex.disposables.Disposable
import jsonnode.NullJsonElement
import jsonutil.JsonUtils
import kotlin.jvm.internal.Ref
import listcomponent.NestListContract
import listconfig.NestListConfigCallback
import loadcallback.ComponentListener
import logging.LogMessages
import logging.Logger
import logparam.LogParamBuilder
import tabs.ExposureTracker
import tabs.ItemSpacingDecoration
import registry.CallbackRegistry
import resource.ResIds
import thread.MainHandlerUtils
import threadutil.UiThreadUtils

/**
 * Holds the child list in `children`, which must stay in step with the adapter's data list. Every
 * method here that inserts, removes or appends updates both sides itself.
 */
open class DynamicNestListComponent : NativeComponent(), NestListContract {
    companion object {
        /**
         * Key looked up in the caller context. When the value stored there is a map, its entries
         * are merged into every load-more request's parameters.
         */
        const val localApiParamKey = "localApiParam"
    }

    /**
     * Parameters for the next load-more request. Each response rebuilds them, and a "pcursor"
     * value of "no_more" marks the end of the list.
     */
    var channelParams: MutableMap<String, Any>? = null
    /**
     * Footer component that is either floated at the bottom over the list or appended as the last
     * adapter item. It is taken from newer instances in update and in load-more responses.
     */
    var footerComponent: Component? = null
    var recyclerView: DynamicNestedRecyclerView? = null
        private set
    /**
     * Reset on every bind and unbind, and fed the children and root view through
     * updateFooterVisibilityFor.
     */
    private val showActionManager = RelatedActionDispatcher()
    private var loadMoreDisposable: Disposable? = null
    /**
     * Holds the one-second footer retry started by FooterAttachRunnable. It is disposed before
     * each footer placement and on destroy so a stale retry cannot attach a footer.
     */
    internal var footerWaitDisposable: Disposable? = null
    /**
     * Written by loadFooterData before FooterDataCallback is registered, because that callback
     * dereferences it with !!. publishAnchorResult also reads its toasts and params.
     */
    internal var anchorConfig: AnchorConfigHolder? = null
    /**
     * One-shot extra parameters. copyPendingParams merges them into the next load-more request and
     * then clears them.
     */
    private var pendingParams: Map<String, Any>? = null

    override fun onCreateView(activity: FragmentActivity, container: ViewGroup?): View {
        val params =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // An exposure tracker exists only when the page's off-screen async switch is on. The same
        // tracker, or null, goes to both the layout manager and the adapter.
        val exposureTracker = if (KSwitchUtil.isOffScreenAsyncEnabled(pageName)) {
            addLog("use off screen async", null)
            val queue = KSwitchUtil.getOffScreenAsyncRatio(pageName)
            ExposureTracker(activity, queue)
        } else {
            addLog("not use off screen async", null)
            null
        }

        val staggeredGrid =
            KwaiStaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL, exposureTracker)
                .apply {
                    // Lets the layout manager move items between columns to close gaps that appear
                    // when item heights change.
                    gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                }
        val adapter = createAdapter(container, activity, exposureTracker)
        val recyclerView = run {
            val context = container?.context ?: activity
            // Reuses a preloaded recycler view stored under the class's simple name. If nothing is
            // cached or the cached view has another type, a new view is built. Both branches set
            // the same layout params, adapter, layout manager and spacing decoration.
            val view = ViewPreloadManager.acquireCachedView(
                context,
                DynamicNestedRecyclerView::class.java.simpleName
            ) as? DynamicNestedRecyclerView
            if (view != null) {
                addLog("hit preloadView DynamicNestedRecyclerView", null)
                view.layoutParams = params
                view.adapter = adapter
                view.layoutManager = staggeredGrid
                view.addItemDecoration(ItemSpacingDecoration())
                view
            } else {
                DynamicNestedRecyclerView(container?.context ?: activity).apply {
                    layoutParams = params
                    setAdapter(adapter)
                    layoutManager = staggeredGrid
                    addItemDecoration(ItemSpacingDecoration())
                }
            }
        }
        return recyclerView
    }

    /**
     * Configures the adapter from this component's layout info. The merge-span count is set only
     * when it is zero or more, so a negative value leaves the adapter's default in place. Root
     * padding is disabled only when the page registered a Boolean true under KEY_DISABLE_PADDING;
     * a missing or non-Boolean value counts as false.
     */
    private fun createAdapter(
        container: ViewGroup?,
        activity: FragmentActivity,
        exposureTracker: ExposureTracker?
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return DynamicComponentAdapter(activity, false).apply {
            setComponentCallbacks(ComponentUtils.getLayoutInfo(this@DynamicNestListComponent).getComponentCallbacks())
            setIsDefaultMergeSpan(ComponentUtils.getLayoutInfo(this@DynamicNestListComponent).getDefaultMergeSpan() == true)
            if (ComponentUtils.getLayoutInfo(this@DynamicNestListComponent).getDefaultMergeSpanCount() >= 0) {
                setDefaultMergeSpanCount(ComponentUtils.getLayoutInfo(this@DynamicNestListComponent).getDefaultMergeSpanCount())
            }
            setOnBindListener(container)
            setExposureTracker(exposureTracker)
            activityHash = this@DynamicNestListComponent.activityHashCode
            pageHash = this@DynamicNestListComponent.pageHashCode
            val disablePadding =
                CallbackRegistry.getCallback(pageHash, "KEY_DISABLE_PADDING")?.getData() as? Boolean ?: false
            setRootPaddingDisable(disablePadding)
        }
    }

    override fun onBindView(component: Component, targetView: View, position: Int) {
        // Clears the dispatcher's previous state before the rebind dispatches visibility again.
        showActionManager.reset()
        if (targetView is DynamicNestedRecyclerView) {
            recyclerView = targetView
            targetView.bind()
        }
        // When the target view is not the recycler and no earlier recycler was recorded, nothing
        // is bound.
        recyclerView ?: return

        fun applyPadding(group: ViewGroup, component: Component) {
            // Padding is applied only when the layout info defines it; otherwise the view keeps
            // its current padding. The dp values are converted to pixels with the view's own
            // context.
            val paddingInfo = ComponentUtils.getLayoutInfo(component).getPadding() ?: return
            val left = ComponentUtils.dpToPx(paddingInfo.getLeft(), group.context)
            val top = ComponentUtils.dpToPx(paddingInfo.getTop(), group.context)
            val right = ComponentUtils.dpToPx(paddingInfo.getRight(), group.context)
            val bottom = ComponentUtils.dpToPx(paddingInfo.getBottom(), group.context)
            group.setPadding(left, top, right, bottom)
        }

        fun setupRecyclerPadding(recyclerView: DynamicNestedRecyclerView) {
            applyPadding(recyclerView, component)
        }
        setupRecyclerPadding(recyclerView!!)
        val adapter = recyclerView!!.adapter as? DynamicComponentAdapter
        updateFooterVisibilityFor(false)
        (targetView.layoutParams as? LinearLayout.LayoutParams)?.also {
            it.weight = 1f
            it.height = 0
        }

        adapter ?: return
        // Installs the load-more action for the current component's API before the adapter is
        // reset and refilled.
        setupLoadMore(adapter.getActivity(), component, adapter)
        adapter.reset()

        // 没有子数据时展示空态并上报错误
        val childComponentList = ComponentUtils.getChildComponents(component)
        // An empty child list clears the children and shows the empty state. The error is reported
        // only when a page callback is registered for this page hash.
        if (childComponentList.isEmpty()) {
            replaceChildren(emptyList())
            adapter.showEmpty()
            val callback = CallbackRegistry.fromPageHashCode(pageHashCode)
            if (callback != null) {
                addError("${callback.pageName}页面 列表数据为空", channelParams, Throwable("列表数据为空"))
            }
            return
        }

        replaceChildren(childComponentList)
        // Each child is attached to the adapter before the adapter receives the full data list.
        for (child in childComponentList) {
            adapter.attachComponent(child)
        }
        adapter.updateDataList(childComponentList)
        (targetView as? DynamicNestedRecyclerView)?.also {
            // Runs after the next layout pass, when the new items have views, with a fresh
            // Ref.IntRef.
            it.post(PostLayoutRunnable(it, adapter, this, component, Ref.IntRef(), targetView))
        }
        val params = component.componentData?.filedData?.dataApi?.params?.let {
            ComponentExtensions.toMap(it)
        }
        // The first page can already be the last one. In that case load-more is closed and the
        // footer is placed at once through updateFooterVisibility(true).
        if (params?.get("pcursor") == "no_more") {
            adapter.setNoMore()
            updateFooterVisibility(true)
        }
        // Passing null makes loadFooterData read the anchor config from this component itself.
        loadFooterData(null)
    }

    override fun onDestroy() {
        val recyclerView = this.rootView as? DynamicNestedRecyclerView
        recyclerView?.release()
        // Cancels a pending footer retry so it cannot attach a footer to a destroyed view.
        if (footerWaitDisposable != null && footerWaitDisposable!!.isDisposed.not()) {
            footerWaitDisposable?.dispose()
        }
    }

    override fun onUnbind() {
        super.onUnbind()
        showActionManager.reset()
        // Cancels an in-flight load-more subscription so a late response is not applied to an
        // unbound list.
        if (loadMoreDisposable != null && loadMoreDisposable!!.isDisposed.not()) {
            loadMoreDisposable?.dispose()
        }
        (this.rootView as? DynamicNestedRecyclerView)?.also {
            GapWorkerBeldaTo.fixGapWorkerLeak(it)
        }
    }

    /**
     * 处理吸底逻辑，列表底部空间不足时吸底组件直接插入列表末尾
     */
    internal fun attachFootView(
        container: ViewGroup?,
        lastViewGroup: View?,
        footView: View?,
        component: Component,
        adapter: DynamicComponentAdapter
    ) {
        // Binds the footer with position -1 and stops if binding produced no root view. The footer
        // view is then measured with no constraints to get its natural height.
        if (footView != null) {
            component.bindData(component, footView, -1)
            component.rootView ?: return
            component.rootView?.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            addLog(
                "checkIfSuspending", mapOf(
                    "rootViewHeight" to container?.height,
                    "lastViewBottom" to lastViewGroup?.bottom,
                    "footViewHeight" to footView.measuredHeight
                )
            )
            // Floats the footer only when the space under the last visible item is larger than the
            // footer's height. Example: a container 1000 px tall with the last item's bottom at
            // 700 leaves 300 px, so a 120 px footer floats. With 100 px free, or with a null
            // container or last view, the footer becomes the last adapter item.
            if (container != null && lastViewGroup != null) {
                val lastViewPadding = container.height - lastViewGroup.bottom
                if (lastViewPadding > component.rootView!!.measuredHeight) {
                    component.rootView!!.layoutParams =
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                    // The id lets updateFooterVisibility find and remove the floating footer
                    // before it places the footer again.
                    component.rootView!!.id = ResIds.footView
                    // An Android view can have only one parent, so the footer is detached before
                    // it is added to the container.
                    ComponentExtensions.removeFromParent(component.rootView!!)
                    container.addView(component.rootView)
                    return
                }
            }
            component.rootView = null
            adapter.attachComponent(component)
            adapter.insertData(component, adapter.getDataList().size)
        }
    }

    // 读取锚点配置并注册回调
    private fun loadFooterData(targetComponent: Component?) {
        // Returns early for data from cache and when the component has no data. Otherwise
        // anchorConfig is overwritten, possibly with null, and the page-ready callback is
        // registered only when the config has an anchor id.
        val component = targetComponent ?: this
        if (isFromCache) {
            return
        }
        if (component.componentData?.filedData?.data != null) {
            anchorConfig = ComponentUtils.getAnchorConfig(component)
            anchorConfig?.also {
                val anchorId = it.getAnchorId()
                if (anchorId != null) {
                    PageDyComponentApi.waitForReady(
                        getCurFragment(), FooterDataCallback(anchorId, component, this)
                    )
                }
            }
        }
    }

    /**
     * Asks each child in order and acts on the first child that accepts the anchor. Load-more is
     * paused so the list does not grow while it scrolls. The scroll is posted to the UI thread
     * with no delay, and its callback calls handleAnchorResult, which enables load-more again.
     * When no child accepts, failure is published and the decision passes to the superclass. A
     * null child list returns false without publishing anything.
     */
    override fun tryAnchor(componentId: String?): Boolean {
        val childList = this.children ?: return false
        for (i in childList.indices) {
            val child = this.children[i]
            if (child.tryAnchor(componentId)) {
                getComponentAdapter()?.setLoadMoreEnabled(false)
                UiThreadUtils.runOnUiThreadDelayed({
                    AnchorScrollHelper().scrollToAnchor(
                        rootView as? DynamicNestedRecyclerView,
                        this.children.indexOf(child),
                        object : AnchorCallback {
                            override fun onResult(
                                success: Boolean
                            ) {
                                this@DynamicNestListComponent.handleAnchorResult(
                                    child, componentId
                                )
                            }
                        }
                    )
                }, 0L)
                return true
            }
        }
        publishAnchorResult(false)
        Logger.info("anchor failed $componentId")
        return super.tryAnchor(componentId)
    }

    /**
     * Works like the single-argument overload. It also forwards the extra params to the scroll
     * helper with null values removed, and passes them to the superclass on failure.
     */
    override fun tryAnchor(componentId: String?, params: MutableMap<String, Any?>?): Boolean {
        val childList = this.children ?: return false
        for (i in childList.indices) {
            val child = this.children[i]
            if (child.tryAnchor(componentId)) {
                getComponentAdapter()?.setLoadMoreEnabled(false)
                UiThreadUtils.runOnUiThreadDelayed({
                    AnchorScrollHelper().scrollToAnchor(
                        rootView as? DynamicNestedRecyclerView,
                        this.children.indexOf(child),
                        object : AnchorCallback {
                            override fun onResult(
                                success: Boolean
                            ) {
                                this@DynamicNestListComponent.handleAnchorResult(
                                    child, componentId
                                )
                            }
                        },
                        params?.filterValues { it != null } as Map<String, Any>?
                    )
                }, 0L)
                return true
            }
        }
        publishAnchorResult(false)
        Logger.info("anchor failed $componentId")
        return super.tryAnchor(componentId, params)
    }

    override fun update(target: Component) {
        super.update(target)
        // Takes the footer from the newer instance. When the target is not a nest list, the footer
        // becomes null.
        footerComponent = (target as? DynamicNestListComponent)?.footerComponent
    }

    override fun onViewChanged() {
    }

    private fun setupLoadMore(
        activity: FragmentActivity,
        component: Component,
        adapter: DynamicComponentAdapter
    ) {
        // A NullJsonElement is logged and treated as missing. channelParams then becomes an empty
        // map rather than null.
        val api = component.componentData?.filedData?.dataApi?.api
        var channelParamsElement = component.componentData?.filedData?.dataApi?.params
        if (channelParamsElement is NullJsonElement) {
            channelParamsElement = null
            Logger.error(
                LogMessages.withPageInfo(
                    PageDy.getInstance().getPageInfo(activityHashCode, pageHashCode),
                    "NestList channelParams is null"
                )
            )
        }
        channelParams = channelParamsElement?.let {
            ComponentExtensions.toMap(it)
        } ?: HashMap()
        val callerContext = component.callerContext
        adapter.setLoadMoreAction(
            if (api.isNullOrEmpty()) {
                null
            } else {
                {
                    val builder = CallbackRegistry.ComponentRequestBuilder("", "", "")
                    // channelParams is filled in place. Caller-context local params are merged
                    // first and pending params second, so pending params win on a shared key, and
                    // the same map is sent as the request params.
                    channelParams?.also {
                        builder.setMergeParams(true)
                        copyMapEntries(it, callerContext?.getValue(localApiParamKey))
                        copyPendingParams(localParams = it)
                        builder.setParams(it)
                    }
                    builder.setUrl(api)
                    val request = builder.build()
                    // Disabled while the request is in flight so the list does not start a second
                    // request. The failure path leaves it disabled, and only the normal success
                    // path enables it again.
                    adapter.setLoadMoreEnabled(false)
                    PageDy.getInstance().requestComponent(
                        getCurFragment(), request, object : ComponentListener {
                            // Stops the loading indicator and sets load state 3. Debug builds log
                            // the full stack trace; other builds log only the message.
                            override fun onLoadFailed(component: Component?, requestType: Int, throwable: Throwable) {
                                adapter.finishLoadMore() // 停止加载
                                adapter.setLoadState(3)
                                if (SystemUtil.isDebugMode()) {
                                    Logger.exception(
                                        "DynamicNestListComponent: setupLoadMore exception:",
                                        LogParamBuilder.build(arrayOf("msg"), arrayOf(throwable.stackTraceToString()))
                                    )
                                } else {
                                    Logger.exception(
                                        "DynamicNestListComponent: setupLoadMore exception:",
                                        LogParamBuilder.build(arrayOf("msg"), arrayOf(throwable.message))
                                    )
                                }
                            }

                            override fun onLoadSuccess(
                                component: Component?, refresh: Boolean, fromCache: Boolean
                            ) {
                                // Stops without changing anything when the response has no
                                // component, no children, or no root-list or nest-list child. In
                                // those cases load-more stays disabled.
                                val target = component ?: return
                                callerContext?.also {
                                    target.setCallerContexts(it)
                                }
                                val childComponents = target.children ?: return
                                val findComponent = childComponents.firstOrNull {
                                    it is DynamicRootListComponent || it is DynamicNestListComponent
                                } ?: return
                                var params = findComponent.componentData?.filedData?.dataApi?.params
                                if (findComponent is DynamicNestListComponent) {
                                    footerComponent = findComponent.footerComponent
                                }
                                if (channelParamsElement is NullJsonElement) {
                                    Logger.error(
                                        LogMessages.withPageInfo(
                                            PageDy.getInstance().getPageInfo(
                                                findComponent.activityHashCode,
                                                findComponent.pageHashCode
                                            ),
                                            "nestList params is null"
                                        )
                                    )
                                    params = null
                                }
                                // Replacing channelParams with the response's params is how the
                                // "pcursor" cursor moves forward. Local caller params are merged
                                // in again because the previous map is discarded.
                                channelParams = params?.let {
                                    ComponentExtensions.toMap(it)
                                } ?: HashMap()
                                copyMapEntries(channelParams, callerContext?.getValue(localApiParamKey))

                                loadFooterData(findComponent)

                                // New children join this component's list before they reach the
                                // adapter, so positions stay aligned with the adapter's data.
                                val insertList = ComponentUtils.getChildComponents(findComponent)
                                addChildren(insertList)
                                // Last page: the new items are appended and load-more is closed.
                                // The load state is 2 when the page added nothing and 1 otherwise.
                                // updateFooterVisibility(false) then puts the footer at the end of
                                // the list.
                                if (channelParams?.get("pcursor") == "no_more") {
                                    adapter.finishLoadMore() // 停止加载
                                    if (insertList.size > 0) {
                                        for (newItem in insertList) {
                                            adapter.attachComponent(newItem)
                                        }
                                        adapter.appendData(insertList)
                                    }
                                    adapter.setNoMore()
                                    adapter.setLoadState(
                                        if (insertList.size <= 0) {
                                            2
                                        } else {
                                            1
                                        }
                                    )
                                    updateFooterVisibilityFor(false)
                                    updateFooterVisibility(false)
                                    return
                                }

                                adapter.finishLoadMore() // 停止加载
                                adapter.setLoadMoreEnabled(true)
                                if (insertList.size > 0) {
                                    for (newItem in insertList) {
                                        adapter.attachComponent(newItem)
                                    }
                                    adapter.appendData(insertList)
                                }

                                // 加载完成后补一次RV check
                                recyclerView?.also {
                                    if (adapter.isLoadMoreEnabled()) {
                                        it.post(ScrollToBottomRunnable(it))
                                    }
                                }

                                adapter.setLoadState(
                                    if (insertList.size <= 0) {
                                        2
                                    } else {
                                        1
                                    }
                                )

                                updateFooterVisibilityFor(false)
                            }
                        }
                    )
                }
            }
        )
    }

    /**
     * Copies only entries whose key is a String and whose value is not null, overwriting existing
     * keys. Nothing happens when the target is null or the source is not a Map. Example: {"a":1,
     * "b":null, 5:"x"} adds only "a".
     */
    private fun copyMapEntries(targetMap: MutableMap<String, Any>?, sourceData: Any?) {
        if (targetMap != null && sourceData is Map<*, *>) {
            for ((key, value) in sourceData) {
                if (key is String && value != null) {
                    targetMap[key as String] = value
                }
            }
        }
    }

    /**
     * Clears the pending params after one use so later requests do not send them again. When
     * localParams is null, the pending params are kept for the next call.
     */
    private fun copyPendingParams(localParams: MutableMap<String, Any>?) {
        if (localParams != null && pendingParams != null) {
            pendingParams!!.forEach { (key, value) ->
                if (key is String && value != null) {
                    localParams[key as String] = value
                }
            }
            pendingParams = null
        }
    }

    /**
     * Returns null when the root view is not the nested recycler or when its adapter is of another
     * type.
     */
    fun getComponentAdapter(): DynamicComponentAdapter? {
        return (this.rootView as? DynamicNestedRecyclerView)?.adapter as? DynamicComponentAdapter
    }

    /**
     * Tells the anchored child it succeeded through "callMethodWithData", publishes success, and
     * enables the load-more that tryAnchor paused.
     */
    private fun handleAnchorResult(target: Component, c: String?) {
        target.invoke("callMethodWithData", EvroZaViewUtils.buildMethodData("anchorSucceed"))
        Logger.info("anchorSucceed $c")
        publishAnchorResult(true)
        getComponentAdapter()?.setLoadMoreEnabled(true)
    }

    /**
     * Sends the result with the anchor config's toasts and params, which are null when there is no
     * config. The event is dispatched only while the current fragment reference still holds a
     * fragment.
     */
    private fun publishAnchorResult(result: Boolean) {
        val params = mapOf(
            "result" to result,
            "successToast" to anchorConfig?.getSuccessToast(),
            "failToast" to anchorConfig?.getFailToast(),
            "params" to anchorConfig?.getParams(),
        )
        val paramJson = JsonUtils.toJson(params)
        curFragment.get()?.also {
            Logger.info("publishAnchorEvent $result $paramJson")
            SPB.Event.dispatchPageEvent(it, "anchorResultEvent", paramJson)
        }
    }

    /**
     * Walks up the parent chain and returns the nearest FrameLayout ancestor. It returns null for
     * a null view or when a parent is not a View, such as the top of the hierarchy.
     */
    fun findFrameLayoutParent(view: View?): FrameLayout? {
        if (view != null) {
            val parent = view.getParent()
            return if (parent is FrameLayout) {
                parent
            } else {
                findFrameLayoutParent(parent as? View)
            }
        }
        return null
    }

    /**
     * Cancels any pending footer retry and removes a floating footer already in the container.
     * Visible: the footer view is created and FooterAttachRunnable is posted to choose its place
     * after layout. Not visible: the footer is appended as the last adapter item. With no
     * FrameLayout ancestor, nothing is placed.
     */
    private fun updateFooterVisibility(visible: Boolean) {
        if (footerWaitDisposable != null && footerWaitDisposable!!.isDisposed.not()) {
            footerWaitDisposable?.dispose()
        }
        val footer = this.footerComponent ?: return
        this.rootView ?: return
        findFrameLayoutParent(recyclerView)?.also { container ->
            container.findViewById<View>(ResIds.footView)?.also {
                container.removeView(it)
            }
            if (visible) {
                val footerView = ViewFactory.createView(footer, container)
                if (footerView == null) {
                    Logger.error("footView 创建失败")
                    return
                }
                getComponentAdapter()?.also { adapter ->
                    rootView.post(
                        FooterAttachRunnable(
                            adapter,
                            footer,
                            container,
                            footerView,
                            this@DynamicNestListComponent,
                            visible
                        )
                    )
                }
            } else {
                getComponentAdapter()?.also { adapter ->
                    footer.rootView = null
                    adapter.attachComponent(footer)
                    adapter.insertData(footer, adapter.getDataList().size)
                }
            }
        }
    }

    /**
     * Hands the children and root view with the visibility flag to the dispatcher, 10 ms later for
     * true and on the next loop for false. The switch only chooses which main-thread helper posts
     * the task.
     */
    fun updateFooterVisibilityFor(visibility: Boolean) {
        val delayTime = if (visibility) {
            10L
        } else {
            0L
        }
        if (SwitchConfig.getInstance().getBooleanValue("merchantFixchannelSuspendingMultiProcess", false)) {
            UiThreadUtils.runOnUiThreadDelayed({
                showActionManager.dispatch(children, rootView as? ViewGroup, visibility)
            }, delayTime)
        } else {
            MainHandlerUtils.postDelayed({
                showActionManager.dispatch(children, rootView as? ViewGroup, visibility)
            }, delayTime)
        }
    }

    /**
     * Ignores a component whose instance id is already present. MutableList.add throws when the
     * position is outside 0..size. Inserting at 0 scrolls to the top so the new first item can be
     * seen.
     */
    fun insertChild(insertComponent: Component, position: Int) {
        val adapter = getComponentAdapter()
        if (this.children.any {
                TextUtils.equals(it.getInstanceId(), insertComponent.getInstanceId())
            }) {
            return
        }
        this.children.add(position, insertComponent)
        adapter?.attachComponent(insertComponent)
        adapter?.insertData(insertComponent, position)
        if (position == 0) {
            (rootView as? DynamicNestedRecyclerView)?.scrollToPosition(0)
        }
    }

    /**
     * Swaps the child list only and does not notify the adapter.
     */
    fun replaceChildren(children: List<Component>) {
        this.children = children
    }

    /**
     * Ignores null, an empty list and components that are not children. The component is moved to
     * UNBIND and the adapter's data list is reset before the removal is notified.
     */
    override fun deleteChild(deleteComponent: Component?) {
        deleteComponent ?: return
        children?.let {
            if (it.isEmpty() || it.contains(deleteComponent).not()) {
                return
            }
        }
        val position = this.children?.indexOf(deleteComponent)
        if (position != null) {
            this.children?.remove(deleteComponent)
            deleteComponent.moveToState(ComponentStateMachine.ComponentState.UNBIND)
            getComponentAdapter()?.also {
                it.setDataList(this.children)
            }
            if (position >= 0) {
                this.getComponentAdapter()?.also {
                    it.notifyItemRemoved(position)
                    // When the switch is on and the removed item's left and right margins differ,
                    // later items are refreshed so their span-based styling is recomputed, unless
                    // the item's span index flag is 1. Example: removing position 3 leaves 10
                    // children, so items 3 to 9 (seven items) are refreshed.
                    if (SwitchConfig.getInstance().getBooleanValue("merchantEvroZaSpanIndexConfused", false)) {
                        val data = ComponentUtils.getLayoutInfo(deleteComponent)
                        val range = data.getMargin()
                        if (range != null && range.getLeft() != range.getRight()) {
                            val isLatestSpanIndex = data.getSpanIndexFlag() == 1
                            if (isLatestSpanIndex) {
                                return
                            }
                            // 更新后续样式信息
                            it.notifyItemRangeChanged(position, this.children.size - position)
                        }
                    }
                }
            } else {
                this.getComponentAdapter()?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Appends to the child list only; callers attach and append the items to the adapter
     * themselves.
     */
    fun addChildren(insertList: List<Component>) {
        this.children.addAll(insertList)
    }

    /**
     * Uses the style's "layoutSpanCount" when it is a non-empty string; a non-numeric string
     * throws NumberFormatException. Otherwise it asks the page's NestListConfigCallback, and falls
     * back to 2. Example: "3" gives 3, while "" falls through to the callback.
     */
    private fun getSpanCount(): Int {
        return (this.componentData?.style?.get("layoutSpanCount") as? String)?.let {
            if (it.isNotEmpty()) it.toInt() else null
        } ?: (CallbackRegistry.getCallback(pageHashCode, "KEY_NEST_LIST_CONFIG_CALLBACK") as? NestListConfigCallback)
            ?.getListSpanCount()
        ?: 2
    }
}
