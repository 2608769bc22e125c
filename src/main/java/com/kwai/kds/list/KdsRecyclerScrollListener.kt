/*
 * Turns RecyclerView scroll callbacks into React Native events (onScrollStart, onScrollEnd,
 * onVisibleChange, onReachedEnd) sent to the view tag set by setEvtaLioViewReactTag. It also
 * pauses Fresco's image pipeline while a fling settles. It caches the previous scroll state and
 * the first and last visible positions, so events fire only on transitions or real changes. A
 * load-more request sets isLoading, which stays set until notifyBottomLoadingState reports the
 * outcome when the bottom loading view is enabled. Otherwise it is cleared at once. Each method
 * first offers its call to PatchProxy, and that result replaces the body when it claims the call.
 */
package com.kwai.kds.list

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.evtalio.EvtaLioRegistry
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Scroll listener that reports scroll start and end, visible range and reached-end events to JS
 * under mEvtaLioViewReactTag, and can pause Fresco image loading while a fling settles.
 */
class KdsRecyclerScrollListener constructor(
        private val reactContext: ReactContext
) : RecyclerView.OnScrollListener() {

    /**
     * 滚动回调相关属性，mFirstVisibleItemPosition/mLastVisibleItemPosition 用于过滤改变的位置
     */
    var enableVisibleChange = false
    /**
     * Both positions start at INVALID_POSITION, so the first real position that tryStickHeaderView
     * reads counts as a change and triggers a visible-change event.
     */
    private var mFirstVisibleItemPosition = INVALID_POSITION
    private var mLastVisibleItemPosition = INVALID_POSITION

    /**
     * 是否有粘性头布局
     */
    private var hasStickyView = false


    /**
     * 加载更多相关属性
     * mReachedEndSize 当前位置不足多少个距离底部触发加载更多
     * mHasMoreData 是否还有更多数据
     * mLastTriggerLoadMore 防抖相关属性
     * enableBottomLoadingView 是否显示底部加载视图
     */
    var mReachedEndSize = DEFAULT_LOAD_MORE_COUNT
        private set
    var isLoading = false
        private set
    var mHasMoreData = true
        private set
    /**
     * SystemClock.elapsedRealtime counts from boot, so a starting value of 0 lets the very first
     * load-more pass the interval check.
     */
    private var mLastTriggerLoadMore: Long = 0
    var enableBottomLoadingView = false

    /**
     * need send Visible Change
     */
    @JvmField
    var needSendVisibleChange = false

    /**
     * 滚动状态缓存，isScrolling isSlidingUpward 都是对外暴露的
     */
    var mLastScrollState = RecyclerView.SCROLL_STATE_IDLE
        private set
    var isScrolling = false
        private set
    var isSlidingUpward = false // true 表示向列表底部方向滑动
        private set

    /**
     * 滚动时是否暂停图片加载
     */
    private var mImageLoadPauseOnScrolling = true

    /**
     * evtalio  View 及 getRecycleView() 引用
     */
    private var mEvtaLioView: KdsRecycleListView? = null

    /**
     * evtalio 视图的 reactTag
     */
    private var mEvtaLioViewReactTag = View.NO_ID

    companion object {
        const val STATE_NO_MORE_DATA = -400
        const val DEFAULT_LOAD_MORE_COUNT = 10
        const val INVALID_POSITION = -1
        /**
         * This is in milliseconds and is compared with the difference between two elapsedRealtime
         * readings in tryToLoadMore.
         */
        const val DEFAULT_LOAD_MORE_INTERVAL = 200L
    }

    fun hasStickyView(hasStickyView: Boolean) {
        this.hasStickyView = hasStickyView
    }

    fun setReachedEndSize(reachedEndSize: Int) {
        mReachedEndSize = reachedEndSize
    }

    fun setLoadMore(hasMoreData: Boolean) {
        mHasMoreData = hasMoreData
    }

    fun setImageLoadPauseOnScrolling(imageLoadPauseOnScrolling: Boolean) {
        mImageLoadPauseOnScrolling = imageLoadPauseOnScrolling
    }

    fun setEvtaLioView(evtaLioView: KdsRecycleListView) {
        // If PatchProxy reports that it handled the call, the reference is not stored. The pattern
        // repeats in every method below: a true or non-sentinel PatchProxy result replaces the
        // method body.
        if (PatchProxy.applyVoidOneRefs(evtaLioView, this, KdsRecyclerScrollListener::class.java, "1")) {
            return
        }
        mEvtaLioView = evtaLioView
    }

    fun setEvtaLioViewReactTag(reactTag: Int) {
        mEvtaLioViewReactTag = reactTag
    }

    /**
     * 垂直方向是否已无法继续向上滚动
     */
    fun cantScrollVertically(recyclerView: RecyclerView): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(recyclerView, this, KdsRecyclerScrollListener::class.java, "4")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        val layoutManager = recyclerView.layoutManager
        // True only for a vertical layout sitting at its top edge. canScrollVertically(-1) asks
        // about scrolling toward the start, so a list resting on its first row answers false here.
        return layoutManager != null &&
                layoutManager.canScrollVertically() &&
                !recyclerView.canScrollVertically(-1)
    }

    /**
     * 水平方向是否已无法继续向左滚动
     */
    fun cantScrollHorizontally(recyclerView: RecyclerView): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(recyclerView, this, KdsRecyclerScrollListener::class.java, "5")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        val layoutManager = recyclerView.layoutManager
        return layoutManager != null &&
                layoutManager.canScrollHorizontally() &&
                !recyclerView.canScrollHorizontally(-1)
    }

    fun isStaggeredGridLayoutManager(recyclerView: RecyclerView): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(recyclerView, this, KdsRecyclerScrollListener::class.java, "7")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        return recyclerView.layoutManager is StaggeredGridLayoutManager
    }

    /**
     * 所有入口，触发滚动询问，更多操作
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.isSupport(KdsRecyclerScrollListener::class.java) &&
                PatchProxy.applyVoidTwoRefs(recyclerView, newState, this, KdsRecyclerScrollListener::class.java, "2")) {
            return
        }
        super.onScrollStateChanged(recyclerView, newState)

        if (mImageLoadPauseOnScrolling) {
            handlerFrescoImageLoad(newState)
        }

        if (isStartScroll(newState)) {
            onScrollStart()
        }

        if (isScrollFinish(newState)) {
            onScrollEnd()
        }

        // 无法继续向前滚动时，同样尝试触发加载更多
        if (cantScrollVertically(recyclerView) || cantScrollHorizontally(recyclerView)) {
            // true 判断上滑
            isSlidingUpward = true
            // At a leading edge, the direction flag is forced to true so that tryToLoadMore's
            // bottom check runs on every state change, including for horizontal lists whose dy is
            // always 0.
            tryToLoadMore(recyclerView)
        }

        // This must run after isStartScroll and isScrollFinish, because both compare newState
        // against the previous state.
        mLastScrollState = newState
    }

    /**
     * 根据滚动状态暂停或恢复 Fresco 图片加载
     */
    fun handlerFrescoImageLoad(newState: Int) {
        if (PatchProxy.isSupport(KdsRecyclerScrollListener::class.java) &&
                PatchProxy.applyVoidOneRefs(newState, this, KdsRecyclerScrollListener::class.java, "3")) {
            return
        }
        when (newState) {
            // The pipeline is paused only while settling (a fling), and it resumes as soon as the
            // user drags again or the list stops.
            RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING -> Fresco.getImagePipeline().resume()
            RecyclerView.SCROLL_STATE_SETTLING -> Fresco.getImagePipeline().pause()
        }
    }

    fun isStartScroll(newState: Int): Boolean {
        // True only when leaving IDLE. IDLE→DRAGGING starts a scroll, while DRAGGING→SETTLING does
        // not, so onScrollStart fires once per gesture.
        return mLastScrollState != newState && mLastScrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    fun isScrollFinish(newState: Int): Boolean {
        return mLastScrollState != RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.isSupport(KdsRecyclerScrollListener::class.java) &&
                PatchProxy.applyVoidThreeRefs(recyclerView, dx, dy, this, KdsRecyclerScrollListener::class.java, "6")) {
            return
        }
        super.onScrolled(recyclerView, dx, dy)
        // A downward finger move toward the list end gives dy > 0. Horizontal scrolling gives dy =
        // 0, which clears the flag, so onScrolled alone never loads more for a horizontal list.
        isSlidingUpward = dy > 0
        // listen to bottom
        tryToLoadMore(recyclerView)
        tryStickHeaderView(recyclerView)
    }

    /**
     * 通知可见范围变化，并更新粘性头布局
     */
    fun tryStickHeaderView(recyclerView: RecyclerView) {
        if (PatchProxy.applyVoidOneRefs(recyclerView, this, KdsRecyclerScrollListener::class.java, "8")) {
            return
        }
        val layoutManager = recyclerView.layoutManager ?: return
        val newFirstItemPosition = findFirstVisibleItemPosition(layoutManager)
        // The notify call runs before the cached positions are updated, so its comparison sees the
        // previous range.
        if (enableVisibleChange) {
            val newLastItemPosition = findLastVisibleItemPosition(layoutManager)
            tryNotifyVisibleChange(newFirstItemPosition, newLastItemPosition)
            if (mLastVisibleItemPosition != newLastItemPosition) {
                mLastVisibleItemPosition = newLastItemPosition
            }
        }

        // 首个可见位置变化时，瀑布流布局需要重新布局
        if (mFirstVisibleItemPosition == newFirstItemPosition && newFirstItemPosition != 0) {
            return
        }
        if (mFirstVisibleItemPosition != newFirstItemPosition) {
            // Only a staggered grid gets relayoutRecycleView when its first visible item changes.
            // Linear and grid layouts just update the cache.
            if (layoutManager is StaggeredGridLayoutManager) {
                mEvtaLioView?.relayoutRecycleView()
            }
            mFirstVisibleItemPosition = newFirstItemPosition
        }

        if (!hasStickyView) {
            return
        }

        // The cast throws if the adapter is null or not a EvtaLioViewAdapter when sticky views are
        // enabled.
        val evtaLioViewAdapter = recyclerView.adapter as EvtaLioViewAdapter
        evtaLioViewAdapter.updateStickView(newFirstItemPosition)
    }

    fun tryNotifyVisibleChange(newFirstItemPosition: Int, newLastItemPosition: Int) {
        if (PatchProxy.isSupport(KdsRecyclerScrollListener::class.java) &&
                PatchProxy.applyVoidTwoRefs(newFirstItemPosition, newLastItemPosition, this,
                        KdsRecyclerScrollListener::class.java, "17")) {
            return
        }
        // The event is skipped only when both ends match the cache. For example, a move from 3–9
        // to 3–10 still sends first 3, last 10.
        if (newFirstItemPosition == mFirstVisibleItemPosition && newLastItemPosition == mLastVisibleItemPosition) {
            return
        }
        val map = Arguments.createMap()
        map.putInt("first", newFirstItemPosition)
        map.putInt("last", newLastItemPosition)
        getRctEventEmitter().receiveEvent(mEvtaLioViewReactTag, "onVisibleChange", map)
    }

    fun sendVisibleChange() {
        if (PatchProxy.applyVoid(null, this, KdsRecyclerScrollListener::class.java, "18")) {
            return
        }
        // Unlike tryNotifyVisibleChange, this sends the current range unconditionally and leaves
        // the cached positions untouched. It sends nothing if the list view, its RecyclerView or
        // its layout manager is null.
        mEvtaLioView?.recycleView?.layoutManager?.let {
            val firstItemPosition = findFirstVisibleItemPosition(it)
            val lastItemPosition = findLastVisibleItemPosition(it)
            val map = Arguments.createMap()
            map.putInt("first", firstItemPosition)
            map.putInt("last", lastItemPosition)
            getRctEventEmitter().receiveEvent(mEvtaLioViewReactTag, "onVisibleChange", map)
        }
    }

    fun getRctEventEmitter(): RCTEventEmitter {
        val patchProxyResult = PatchProxy.apply(null, this, KdsRecyclerScrollListener::class.java, "13")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as RCTEventEmitter
        }
        // The emitter is looked up on every event rather than cached.
        return reactContext.getJSModule(RCTEventEmitter::class.java)
    }

    fun onScrollStart() {
        if (PatchProxy.applyVoid(null, this, KdsRecyclerScrollListener::class.java, "14")) {
            return
        }
        isScrolling = true
        // Scroll start, scroll end and reached-end events carry no payload, only the event name
        // and the tag.
        getRctEventEmitter().receiveEvent(mEvtaLioViewReactTag, "onScrollStart", null)
    }

    fun onScrollEnd() {
        if (PatchProxy.applyVoid(null, this, KdsRecyclerScrollListener::class.java, "15")) {
            return
        }
        isScrolling = false
        getRctEventEmitter().receiveEvent(mEvtaLioViewReactTag, "onScrollEnd", null)
    }

    fun onLoadMoreData() {
        if (PatchProxy.applyVoid(null, this, KdsRecyclerScrollListener::class.java, "16")) {
            return
        }
        getRctEventEmitter().receiveEvent(mEvtaLioViewReactTag, "onReachedEnd", null)
    }

    /**
     * 接近底部时触发加载更多
     */
    fun tryToLoadMore(recyclerView: RecyclerView) {
        if (PatchProxy.applyVoidOneRefs(recyclerView, this, KdsRecyclerScrollListener::class.java, "11")) {
            return
        }

        // 没有更多数据就不需要触发加载更多了哦
        if (!mHasMoreData) {
            EvtaLioRegistry.logDebug("EvtaLio 没有更多数据，不触发加载更多")
            return
        }
        val layoutManager = recyclerView.layoutManager ?: return
        // With no attached children, for example an empty adapter, nothing is triggered.
        if (layoutManager.childCount > 0) {
            if (isSlidingUpward) {
                val itemCount = layoutManager.itemCount
                val lastPos = findLastItemPosition(layoutManager)
                // For example, itemCount 50, lastPos 42 and mReachedEndSize 10 give 8 < 10, so the
                // bottom counts as reached. With lastPos 40 the gap is 10 and nothing fires.
                val reachBottom = itemCount - lastPos < mReachedEndSize
                // Requests closer than 200 ms apart are dropped even when isLoading has already
                // been cleared.
                val isPassInterval = SystemClock.elapsedRealtime() - mLastTriggerLoadMore > DEFAULT_LOAD_MORE_INTERVAL
                if (reachBottom && isPassInterval && mHasMoreData && !isLoading) {
                    isLoading = true
                    EvtaLioRegistry.logDebug("EvtaLio 触发加载更多... $itemCount $lastPos $mReachedEndSize")
                    mLastTriggerLoadMore = SystemClock.elapsedRealtime()
                    onLoadMoreData()
                    // With the bottom loading view, isLoading stays true until
                    // notifyBottomLoadingState clears it. Without it, isLoading is cleared at once
                    // and only the 200 ms interval throttles repeats.
                    if (enableBottomLoadingView) {
                        mEvtaLioView?.refreshDataIfNeeded()
                    } else {
                        isLoading = false
                    }
                }
            }
        }
    }

    fun findLastItemPosition(layoutManager: RecyclerView.LayoutManager): Int {
        val patchProxyResult = PatchProxy.applyOneRefs(layoutManager, this, KdsRecyclerScrollListener::class.java, "12")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return (patchProxyResult as Number).toInt()
        }
        var lastItemPosition = 0
        // This uses the last child in layout order, not a visible-range query, and falls back to 0
        // when there is no child or its params are not RecyclerView.LayoutParams.
        val lastChild = layoutManager.getChildAt(layoutManager.childCount - 1)
        val params = lastChild?.layoutParams as? RecyclerView.LayoutParams
        if (params != null) {
            lastItemPosition = params.viewAdapterPosition
        }
        return lastItemPosition
    }

    fun findFirstVisibleItemPosition(layoutManager: RecyclerView.LayoutManager): Int {
        val patchProxyResult = PatchProxy.applyOneRefs(layoutManager, this, KdsRecyclerScrollListener::class.java, "9")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return (patchProxyResult as Number).toInt()
        }
        var result = INVALID_POSITION
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                // A staggered grid reports one first position per span, and the smallest is used.
                // For example, spans [4, 2, 5] give 2.
                val firstItemPositions = layoutManager.findFirstVisibleItemPositions(null)
                result = firstItemPositions?.min() ?: INVALID_POSITION
            }
            is GridLayoutManager -> {
                // GridLayoutManager extends LinearLayoutManager, so both branches use the same
                // query. Any other layout manager yields INVALID_POSITION.
                result = layoutManager.findFirstVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                result = layoutManager.findFirstVisibleItemPosition()
            }
        }
        return result
    }

    fun findLastVisibleItemPosition(layoutManager: RecyclerView.LayoutManager): Int {
        val patchProxyResult = PatchProxy.applyOneRefs(layoutManager, this, KdsRecyclerScrollListener::class.java, "10")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return (patchProxyResult as Number).toInt()
        }
        var result = INVALID_POSITION
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val lastItemPositions = layoutManager.findLastVisibleItemPositions(null)
                // The largest per-span last position is used. For example, spans [9, 11, 10] give
                // 11.
                result = lastItemPositions?.max() ?: INVALID_POSITION
            }
            is GridLayoutManager -> {
                result = layoutManager.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                result = layoutManager.findLastVisibleItemPosition()
            }
        }
        return result
    }

    /**
     * 更新底部加载状态，并通知列表视图
     */
    fun notifyBottomLoadingState(state: Int, content: String?) {
        if (PatchProxy.isSupport(KdsRecyclerScrollListener::class.java) &&
                PatchProxy.applyVoidTwoRefs(state, content, this, KdsRecyclerScrollListener::class.java, "19")) {
            return
        }
        EvtaLioRegistry.logInfo("notifyBottomLoadingState ::: $state  $content")
        // State 1 stops further load-more. States 2 and 3 re-enable it. Any other value leaves
        // mHasMoreData as it was.
        when (state) {
            1 -> {
                // 没有更多的数据
                mHasMoreData = false
            }
            2, 3 -> {
                mHasMoreData = true
            }
        }
        // isLoading is cleared for every state, so the next tryToLoadMore may fire again once the
        // 200 ms interval has passed.
        isLoading = false
        mEvtaLioView?.loadMore()
    }
}
