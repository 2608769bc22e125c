/*
 * Hosts a React Native–driven list: a RecyclerView fed by an EvtaLioViewAdapter, with a header
 * FrameLayout stacked over it, both inside a pull-to-refresh layout. Commands from JS arrive as
 * public methods that mostly forward to the adapter or to a KdsRecyclerScrollListener, which is
 * tied to this view during construction and gets its React tag through setId. Events go back to JS
 * through RCTEventEmitter as onPullRefresh and onUpdateCell. The layout manager is installed only
 * by setLayoutManager. A lifecycle listener releases this list's item root views when the host is
 * destroyed.
 */
package com.kwai.kds.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.evtalio.EvtaLioItemParser
import app.evtalio.EvtaLioRegistry
import app.krn.page.KrnContextUtils
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.kwai.library.widget.refresh.KwaiRefreshView
import com.kwai.library.widget.refresh.RefreshLayout
import com.kwai.library.widget.refresh.path.LoadingStyle
import q7.n_2

@SuppressLint("ViewConstructor")
class KdsRecycleListView(context: Context, currentBundleId: String) : FrameLayout(context) {
    /**
     * Public so callers can reach the RecyclerView, and relayoutRecycleView lays it out by hand.
     */
    val recycleView: RecyclerView = KdsRecycleView(context)
    /**
     * Starts GONE with wrap-content height. releaseItemViews clears every child except the first.
     */
    val headerViewLayout: FrameLayout = FrameLayout(context)
    private val contentLayout: FrameLayout = FrameLayout(context)
    /**
     * Seconds that completePullRefresh waits before hiding the spinner. setLoadingTime sets it.
     */
    private var loadingTime = 0
    private val refreshLayout: KdsRefreshLayout = KdsRefreshLayout(context)

    /**
     * Built from the reactContext and reactInstanceManager getters while the view is constructed.
     * If the getter finds no manager, it throws, so the constructor fails.
     */
    private val adapter = EvtaLioViewAdapter(
        reactContext, reactInstanceManager, currentBundleId
    )
    private var scrollListener: KdsRecyclerScrollListener? = null

    /**
     * Stays -1 until setId runs. sendPullRefreshEvent addresses its event to this tag.
     */
    private var mEvtaLioViewReactTag = -1
    /**
     * Compared against each ListItemRootView on host destroy, and sent as evtaLioViewId in
     * onUpdateCell.
     */
    var mEvtaLioViewId: Int = 0
    private var lifecycleListener: LifecycleEventListener? = null

    init {
        val start = System.currentTimeMillis()
        val kdsRecycleScrollListener = KdsRecyclerScrollListener(
            reactContext
        )
        // The listener gets a reference back to this view before it is added to the RecyclerView
        // below.
        this.scrollListener = kdsRecycleScrollListener.apply {
            setEvtaLioView(this@KdsRecycleListView)
        }

        // -1 is MATCH_PARENT for both width and height.
        refreshLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)

        // 测试优化RecycleView

        with(recycleView){
            // With no item animator, adapter changes show up at once with no add, move or remove
            // animations.
            itemAnimator = null
            layoutAnimation = null
            // Tells RecyclerView that adapter content changes never resize the RecyclerView
            // itself.
            setHasFixedSize(true)
            layoutParams = RecyclerView.LayoutParams(-1, -1)

            addOnScrollListener(kdsRecycleScrollListener)
            adapter = this@KdsRecycleListView.adapter
            clipChildren = false
            // Keeps up to 5 off-screen item views attached for quick reuse before they drop into
            // the shared pool. The public setItemViewCacheSize below does not change this number.
            setItemViewCacheSize(
                5
            )

        }
        // Hands the adapter a reference to this view once the adapter is attached to the
        // RecyclerView.
        adapter.setListView(this@KdsRecycleListView)

        with(headerViewLayout){
            visibility = View.GONE
            animation = null
            layoutAnimation = null
            // MATCH_PARENT width and WRAP_CONTENT height, so the header takes only the height its
            // children need.
            layoutParams = FrameLayout.LayoutParams(-1, -2)
        }

        with(contentLayout){
            layoutParams = FrameLayout.LayoutParams(-1,-1)
            addView(recycleView)
            // Added after the RecyclerView, so the FrameLayout draws the header on top of the
            // list.
            addView(headerViewLayout)
        }

        refreshLayout.addView(contentLayout)
        this.addView(refreshLayout)
        // Pull-to-refresh is off until setEnableKSLoadMore(true) turns it on.
        refreshLayout.isEnabled = false
        (refreshLayout.refreshView as? KwaiRefreshView)?.loadingStyle = LoadingStyle.GRAY

        // A pull by the user sends the same onPullRefresh event as startPullRefresh, but without
        // that method's check for a refresh already running.
        refreshLayout.setOnRefreshListener(object : RefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                sendPullRefreshEvent(context)
                EvtaLioRegistry.logInfo("Tank KdsRecycleListView :: pullRefresh ")
            }

        })

        /**** 保证只让最顶层的 RCTSurfaceView 接收事件 */
        reactContext.catalystInstance.setMultiReactRootViewDispatcherFilter(true)
        // Resume and pause do nothing. Only host destroy cleans up.
        lifecycleListener = object : LifecycleEventListener {
            override fun onHostResume() {

            }


            override fun onHostPause() {

            }


            override fun onHostDestroy() {
                EvtaLioRegistry.logError("Tank ::: onBridgeDestroyed ")
                // Only ListItemRootView entries tagged with this list's evtaLioViewId are
                // released. Root views belonging to other lists on the same instance manager are
                // left alone.
                reactInstanceManager.S()?.forEach {
                    if (it is ListItemRootView) {
                        EvtaLioRegistry.logError("Tank ::: onBridgeDestroyed ${it.evtaLioViewId} ${it.position}")

                        if (it.evtaLioViewId == mEvtaLioViewId) {
                            it.release()
                        }
                    }
                }
                // After the items are released, the dispatcher filter set during construction is
                // switched off and the adapter's scheduled work is cancelled.
                reactContext.catalystInstance.setMultiReactRootViewDispatcherFilter(false)
                adapter.cancelScheduled()
            }
        }
        // Registered here and again in onAttachedToWindow, and removed in onDetachedFromWindow.
        reactContext.addLifecycleEventListener(lifecycleListener)
        this.adjustMaxFlingVelocity()
        EvtaLioRegistry.logInfo("Tank KdsRecycleListView :: create cast " + (System.currentTimeMillis() - start))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleListener?.let { reactContext.addLifecycleEventListener(it) }
    }

    override fun onDetachedFromWindow() {
        lifecycleListener?.let { reactContext.removeLifecycleEventListener(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Posted with a delay by completePullRefresh to end the refreshing state.
     */
    private val stopRefreshTask = Runnable {
        this@KdsRecycleListView.refreshLayout.isRefreshing = false
    }

    fun releaseItemViews() {
        val childCount = headerViewLayout.childCount
        // The loop stops at index 1, so child 0 of headerViewLayout is never released or removed.
        // A failure on one child is swallowed and the loop moves on.
        for (i in childCount - 1 downTo 1) {
            try {
                (headerViewLayout.getChildAt(i) as? ListItemWrapperView)?.also {
                    val cellView = it.getChildAt(0) as ListItemRootView
                    cellView.release()
                    headerViewLayout.removeView(it)
                }
            } catch (e: Exception) {

            }

        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return recycleView.canScrollVertically(direction)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return recycleView.canScrollHorizontally(direction)
    }

    /**
     * Evaluates to null when there is no scroll listener, otherwise to whatever hasStickyView
     * returns.
     */
    fun updateStickyView(canScroll: Boolean) = scrollListener?.hasStickyView(canScroll)


    fun relayoutRecycleView() {
        EvtaLioRegistry.logDebug("Tank refreshLayout :: layout b (${this.left} ${recycleView.top} ${this.right} ${recycleView.bottom}) ")
        // Moves this view's bottom by one pixel, alternating direction on each call, so the
        // RecyclerView is always given a changed frame. With top 100 and bottom 1000, the first
        // call makes bottom 1001 and lays out the RecyclerView down to 901; the next call restores
        // 1000.
        this.bottom = if (layoutToggle) this.bottom + 1 else this.bottom - 1
        recycleView.layout(this.left, recycleView.top, this.right, this.bottom - this.top)
        EvtaLioRegistry.logDebug("Tank refreshLayout :: layout a (${recycleView.left} ${recycleView.top} ${recycleView.right} ${recycleView.bottom}) ")
        releaseItemViews()
        layoutToggle = !layoutToggle
    }

    fun loadMore() {
        // Only a visible bottom loading row is hidden. Otherwise the call does nothing.
        if (!adapter.bottomLoadingShown) {
            return
        }
        adapter.hideBottomLoading()
    }

    fun notifyBottomLoadingState(delta: Int, msg: String?){
        scrollListener?.notifyBottomLoadingState(delta,msg)
    }

    fun updateItem(cellId: Int, updateId: Int) {
        this.adapter.moveItem(cellId, updateId)
    }

    fun updateItemData(position: Int, data: Map<String, Any>) {
        this.adapter.updateItem(position, data)
    }

    // Despite its name, this is the range delete: EvtaLioViewManager.notifyItemRangeDelete passes
    // (position, count). A JS move goes through updateItem to the adapter's moveItem.
    fun moveItem(fromPosition: Int, toPosition: Int) {
        this.adapter.removeRange(fromPosition, toPosition)
    }

    fun insertItems(position: Int, items: ReadableArray?) {
        this.adapter.insertItems(position, items)
    }

    fun appendItems(count: Int, items: ReadableArray?) {
        // The count argument goes to the adapter's updateItems together with the new items.
        this.adapter.updateItems(count, items)
    }

    fun reloadData() {
        this.adapter.reloadData()
    }


    fun startPullRefresh() {
        // Stops a second refresh from starting, and a second onPullRefresh event from being sent,
        // while one is already running.
        if (this@KdsRecycleListView.refreshLayout.isRefreshing) {
            EvtaLioRegistry.logError("Tank ::: startPullRefresh error It's Refreshing")
            return
        }
        this@KdsRecycleListView.refreshLayout.isRefreshing = true
        sendPullRefreshEvent(context)
        EvtaLioRegistry.logInfo("Tank ::: startPullRefresh")
    }

    fun completePullRefresh() {
        EvtaLioRegistry.logDebug("onPullRefreshComplete")
        // Hides the spinner after loadingTime seconds: 3 gives a 3000 ms delay, and 0 hides it on
        // the next handler pass. Visibility changes are sent to JS right away.
        this@KdsRecycleListView.handler.postDelayed(stopRefreshTask, this@KdsRecycleListView.loadingTime * 1000L)
        scrollListener?.sendVisibleChange()
    }

    fun setEnableKSLoadMore(pullEnable: Boolean) {
        this.refreshLayout.isEnabled = pullEnable
    }

    fun setEnableBottomLoadingView(loadMoreEnable: Boolean) {
        scrollListener?.enableBottomLoadingView = loadMoreEnable
        adapter.setHasLoadingMore(loadMoreEnable)
    }

    fun setEnableVisibleChange(visibleChangeEnable: Boolean) {
        scrollListener?.enableVisibleChange = visibleChangeEnable
    }

    fun isScrolling(): Boolean =
        scrollListener?.isScrolling ?: false

    fun setReachedEndSize(reachedEndSize: Int) {
        scrollListener?.setReachedEndSize(reachedEndSize)
    }

    // Capped at 5 seconds
    fun setLoadingTime(time: Int) {
        // A value of 8 becomes 5. Values of 5 or below, negative ones included, pass through as
        // they are.
        loadingTime = if (time > 5) 5 else time
    }

    fun setEvtaLioViewId(id: Int) {
        mEvtaLioViewId = id
    }

    fun sendUpdateCellEvent(cellId: Int, position: Int, updateId: Int) {
        EvtaLioRegistry.logInfo("Tank onUpdateCell :: $cellId $position $updateId")
        (context as ReactContext).getJSModule(RCTEventEmitter::class.java).receiveEvent(
            this.id, "onUpdateCell",
            Arguments.createMap().apply {
                putInt("cellId", cellId)
                putInt("position", position)
                putInt("updateId", updateId)
                putInt("evtaLioViewId", mEvtaLioViewId)

            }
        )
    }

    private val reactContext: ReactContext
        get() = context as ReactContext


    @Suppress("DEPRECATION")
    val reactInstanceManager: ReactInstanceManager
        get() {
            // Tries, in order: the manager reached through the application when it is an n_2, then
            // the KRN context of the application context, then the default KRN context. If none
            // gives a manager, it throws. The context must be a ThemedReactContext.
            val manager = (reactContext.currentActivity?.application as? n_2)?.a()?.h()
            val applicationContext = (reactContext as ThemedReactContext).reactApplicationContext
            return manager
                ?: KrnContextUtils.getKrnContext(applicationContext)?.reactInstanceManager
                ?: KrnContextUtils.getKrnContext(null)?.reactInstanceManager
                ?: throw UnsupportedOperationException("Sorry, We can't get valid reactInstanceManager ")
        }

    fun setLayoutManager(readableMap: ReadableMap) {
        // Any missing key defaults to 1. For orientation, 1 is VERTICAL in RecyclerView's managers
        // and 0 is HORIZONTAL.
        val layoutStyle = if (readableMap.hasKey("layoutStyle")) readableMap.getInt("layoutStyle") else 1
        val orientation = if (readableMap.hasKey("orientation")) readableMap.getInt("orientation") else 1
        val heightStyle = if (readableMap.hasKey("heightStyle")) readableMap.getInt("heightStyle") else 1
        val spanCount = if (readableMap.hasKey("spanCount")) readableMap.getInt("spanCount") else 1
        // 1 chooses a linear list, 3 a grid and 2 a staggered grid. For example, {layoutStyle:3,
        // spanCount:2} gives a vertical two-column grid.
        when (layoutStyle) {
            1 -> {
                this.recycleView.layoutManager = LinearLayoutManager(context, orientation, false).apply {
                    initialPrefetchItemCount = 4
                    isItemPrefetchEnabled = true
                }
            }

            3 -> {
                this.recycleView.layoutManager = GridLayoutManager(context, spanCount, orientation, false).apply {
                    this.initialPrefetchItemCount = 4
                    this.isItemPrefetchEnabled = true
                    // Item widths in the grid come from the adapter, so a single item can span
                    // several columns.
                    this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return this@KdsRecycleListView.adapter.getSpanSize(position)
                        }
                    }
                }
            }

            2 -> {
                this.recycleView.layoutManager = KdsStaggeredGridLayoutManager(spanCount, orientation).apply {
                    // GAP_HANDLING_NONE leaves gaps between columns in place and does not move
                    // items to fill them.
                    this.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                    this.isItemPrefetchEnabled = true
                }
                this.recycleView.layoutAnimation = null
                this.recycleView.animation = null
            }

            else -> {
                // An unknown style throws here, before the adapter gets the span count or height
                // style.
                throw EvtaLioViewManager.UnSupportStyleException()
            }
        }
        this.adapter.setSpanCount(spanCount)
        this@KdsRecycleListView.setHeightStyle(heightStyle)
    }


    fun setHeightStyle(heightStyle: Int) {
        this.adapter.setLayoutMode(heightStyle)
    }

    fun setData(clearFirst: Boolean, data: ReadableArray) {
        // Every element of the array has to be a map, or the cast throws. Each map is parsed into
        // one item before the list goes to the adapter.
        val items = data.toArrayList().map {
            EvtaLioItemParser.parse(it as Map<*, *>)
        }
        this.adapter.setData(clearFirst, items.toMutableList())
    }

    override fun setId(id: Int) {
        super.setId(id)
        // Keeps the React tag for sendPullRefreshEvent and forwards it to the scroll listener.
        mEvtaLioViewReactTag = id
        scrollListener?.setEvtaLioViewReactTag(id)
    }

    fun sendPullRefreshEvent(context: Context) {
        val reactContext = context as ReactContext
        reactContext.getJSModule(RCTEventEmitter::class.java)
                .receiveEvent(mEvtaLioViewReactTag, "onPullRefresh", null)
    }

    fun refreshDataIfNeeded() {
        // Reloads only when no bottom loading row is showing.
        if (adapter.bottomLoadingShown){
            return
        }
        adapter.reloadData()
    }

    fun setImageLoadPauseOnScrolling(pauseOnScrolling: Boolean) {
        scrollListener?.setImageLoadPauseOnScrolling(pauseOnScrolling)
    }

    fun setItemViewCacheSize(size: Int) {
        // Sets the adapter's recycled-view limit. It does not change the RecyclerView's own view
        // cache size.
        adapter.setMaxRecycledViews(size)
    }


    /**
     * Direction of the next one-pixel nudge in relayoutRecycleView: true grows the view, false
     * shrinks it.
     */
    private var layoutToggle = true

    // Lowers RecyclerView's private fling velocity cap via reflection
    @SuppressLint("LongLogTag")
    private fun adjustMaxFlingVelocity() {
        try {
            // Reads the field from the direct superclass of the RecyclerView's runtime class.
            val superClass = recycleView.javaClass.superclass
            if (superClass != null) {
                val field = superClass.getDeclaredField("mMaxFlingVelocity")
                if (field != null) {
                    field.isAccessible = true
                    // Sets the limit to 40% of the current value: a maximum of 8000 pixels per
                    // second becomes 3200.
                    field.set(this.recycleView, (1.0 * 0.4 * recycleView.maxFlingVelocity).toInt())
                }
            }
        } finally {
            EvtaLioRegistry.logDebug("Tank change recycle mMaxFlingVelocity ")
        }
    }

    /**
     * Any reset of span assignments is followed by a forced relayout of the list through
     * relayoutRecycleView.
     */
    inner class KdsStaggeredGridLayoutManager(spanCount: Int, orientation: Int) : StaggeredGridLayoutManager(spanCount, orientation) {
        override fun invalidateSpanAssignments() {
            EvtaLioRegistry.logInfo("Tank invalidateSpanAssignments :: ")
            super.invalidateSpanAssignments()
            relayoutRecycleView()
        }
    }
}
