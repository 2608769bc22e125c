/*
 * Adapts a list of parsed items to a RecyclerView in which each row hosts a React application,
 * either "KdsCellView" or "KdsBottomLoadingView", inside a wrapper view. Every list mutation edits
 * `items`, assigns view type ids per module name, recomputes sticky positions where needed, sends
 * the matching RecyclerView notify call and sets `needReload`. `refreshIfNeeded` later consumes
 * that flag and asks the list view to relayout. Sticky headers are drawn outside the RecyclerView
 * in the list view's header layout: `updateStickView` picks the last sticky item at or before a
 * position and reuses, rebuilds or hides the header, sized from `setStickViewSize`. The list view
 * is held weakly and set through `setListView`, so until then every call that reaches it is
 * skipped.
 */
package com.kwai.kds.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.evtalio.FrameCallbackDriver
import app.evtalio.EvtaLioItem
import app.evtalio.EvtaLioItemParser
import app.evtalio.EvtaLioRegistry
import app.evtalio.ListItemViewHolder
import app.evtalio.StickItemSize
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import java.lang.ref.WeakReference
import checks.ArgChecker

/**
 * The context builds every wrapper and root view, and the instance manager starts each row's and
 * header's React application.
 */
class EvtaLioViewAdapter(reactContext: ReactContext, reactInstanceManager: ReactInstanceManager, currentBundleId: String) : RecyclerView.Adapter<ListItemViewHolder>() {

    /**
     * Stays null until `setListView`; before that, view ids sent to React fall back to 0 and
     * sticky updates, relayouts and pool limits do nothing.
     */
    private var listViewRef: WeakReference<KdsRecycleListView>? = null

    private val context: Context
    private val instanceManager: ReactInstanceManager
    /**
     * Post-incremented for each new holder and each new sticky header, so ids stay distinct until
     * a non-append `setData` resets the counter to 0.
     */
    private var cellCounter = 0
    /**
     * Set by every mutation through `setNeedReload` and cleared by `refreshIfNeeded`.
     */
    internal var needReload = false


    private val items = arrayListOf<EvtaLioItem>()
    /**
     * Pre-incremented on registration, so registered view type ids start at 1 after each reset.
     */
    private var viewTypeCounter = 0
    /**
     * Inverse maps between module name and view type id; `registerTypeId` fills both, so a module
     * keeps one id until `setData` clears them.
     */
    private val typeIdByKey = mutableMapOf<String, Int>()
    private val keyByTypeId = mutableMapOf<Int, String>()

    /**
     * Used only in layout mode 3, where rows of one view type share one cached height.
     */
    private val heightByType = mutableMapOf<Int, Int>()
    private var spanCount: Int = 0
    /**
     * -1 means no sticky header is shown; `resetStickLayout`, `clearInvalidStickView` and
     * `setData` restore the three header fields to these values.
     */
    private var stickPosition = -1
    private var stickKey = ""
    private var stickCellId = -1
    /**
     * Chooses where `getSuggestedHeight` and `setCacheHeight` read and write heights: 3 per view
     * type, 2 per item, any other value the shared `itemHeight`.
     */
    private var layoutMode = 2
    private var hasLoadingMore = false
    /**
     * One shared instance, built from the `spanCount` current at first access, so
     * `hideBottomLoading` can find it again with `indexOf`.
     */
    private val itemLoadingView by lazy { EvtaLioItem("KdsBottomLoadingView", spanCount, false, 0) }
    internal var bottomLoadingShown = false
    private var maxRecycledViews: Int = 20
    private var currentBundleId: String = ""

    /**
     * Applied to newly created wrappers only when positive; also the suggested height in layout
     * modes other than 2 and 3.
     */
    private var itemHeight: Int = 0

    /**
     * Keyed by module, so all sticky items of one module share the size last reported for any of
     * them.
     */
    private val stickViewSizes = hashMapOf<String, StickItemSize>()
    /**
     * Filled in index order, so it is ascending; `findStickPosition` relies on that order.
     */
    private val stickyPositions = arrayListOf<Int>()


    private val scheduler = FrameCallbackDriver(this)

    init {
        this.context = reactContext
        this.instanceManager = reactInstanceManager
        this.currentBundleId = currentBundleId
        // The starting `itemHeight` comes from the parser's `defaultMaxItems`; `setItemHeight`
        // replaces it.
        itemHeight = EvtaLioItemParser.defaultMaxItems
        EvtaLioRegistry.logInfo("Tank EvtaLioViewAdapter :: create")
    }

    /**
     * Removes up to `count` items starting at `position`, keeps the sticky header in step, then
     * notifies and flags a relayout.
     */
    fun removeRange(position: Int, count: Int) {
        ArgChecker.check(position in 0..items.size, "Tank notifyRangeDelete error , position($position) is invalid size(${items.size})")
        ArgChecker.check(count != 0, "Tank notifyRangeDelete error , count->$count == 0")
        // Clamped to the items that exist: with 5 items, position 3 and count 4, removedCount is
        // 2.
        val removedCount = minOf(count, items.size - position).coerceAtLeast(0)
        // Walking from the highest index down keeps lower indices valid while `removeAt` shifts
        // the list; indices at or past the end are skipped.
        for (index in position + count - 1 downTo position) {
            if (index < items.size) {
                if (items[index].sticky) {
                    stickyPositions.remove(index)
                }
                // A removed item that is the current header clears the header, which also sets
                // `stickPosition` to -1.
                if (stickPosition == index) {
                    listViewRef?.get()?.headerViewLayout?.let {
                        resetStickLayout(it)
                    }
                }
                items.removeAt(index)
            }
        }
        // A header after the removed range moves up: header at 7 with position 2 and count 3
        // becomes 4.
        if (stickPosition >= position + removedCount) {
            stickPosition -= removedCount
        }
        // Rebuilding from `items` makes the sticky list match the remaining positions.
        collectStickyPositions()
        notifyItemRangeRemoved(position, removedCount)
        setNeedReload(true)
    }

    /**
     * Inserts only the map elements of `data`, in order, starting at `position`; other elements
     * are skipped.
     */
    fun insertItems(position: Int, data: ReadableArray?) {
        if (position !in 0..items.size || (data?.size() ?: 0) < 0) {
            ArgChecker.fail("Tank insertItemData error , position($position) is invalid size(${items.size}) ")
            return
        }
        var insertEnd = false
        var insertCount = 0
        data?.toArrayList()?.map {
            if (it is Map<*, *>) {
                // `insertCount` counts only maps, so data [map, 5, map] at position 2 fills
                // positions 2 and 3 and notifies a range of 2.
                items.add(position + insertCount, EvtaLioItemParser.parse(it as Map<String, *>))
                insertCount++
                if (!insertEnd) insertEnd = true
            }
        }
        // When no element was a map, nothing was inserted, so the call logs and returns without
        // notifying or flagging a relayout.
        if (!insertEnd) {
            EvtaLioRegistry.logError("Tank insertItemData error hasDataChange($insertEnd)")
            return
        }
        // New modules need view type ids before RecyclerView asks for their types during the
        // coming layout.
        registerViewTypes()
        collectStickyPositions()
        EvtaLioRegistry.logDebug("Tank notifyRangeInserted success :: data(${items.size}) position($position) size ($insertCount)")
        notifyItemRangeInserted(position, insertCount)
        setNeedReload(true)
    }


    /**
     * Overwrites items from `position` onward and appends any element that runs past the end; each
     * element must be a map, since the cast throws otherwise.
     */
    fun updateItems(position: Int, data: ReadableArray?) {
        data?.let {
            val dataSize = data.toArrayList().size
            val oldSize = items.size
            val dataList = data.toArrayList()
            for (index in 0 until dataSize) {
                val targetIndex = position + index
                val model = EvtaLioItemParser.parse(dataList[index] as Map<String, *>)
                if (targetIndex < items.size) {
                    items[targetIndex] = model
                } else {
                    items.add(model)
                }
            }
            registerViewTypes()
            // Only overwritten slots count as changed: old size 5, position 3 and 4 elements give
            // min(7,5)-3 = 2 changed and 2 inserted at index 5.
            val changedCount = (minOf(position + dataSize, oldSize) - position).coerceAtLeast(0)
            notifyItemRangeChanged(position, changedCount)
            if (dataSize > changedCount) {
                notifyItemRangeInserted(oldSize, dataSize - changedCount)
            }
            setNeedReload(true)
        } ?: let {
            EvtaLioRegistry.logError("Tank notifyRangeUpdate Error data is null")
        }

    }

    /**
     * An empty list logs and leaves `needReload` unchanged; otherwise every row is marked changed.
     */
    fun reloadData() {
        if (items.size <= 0) {
            EvtaLioRegistry.logError("Tank notifyReloadData fail data size is 0")
            return
        }
        notifyItemRangeChanged(0, items.size)
        setNeedReload(true)
    }

    /**
     * Binds only while the current React context has an active catalyst instance; otherwise the
     * holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        val catalystInstance = instanceManager.currentReactContext?.hasActiveCatalystInstance()
        if (catalystInstance == true) {
            EvtaLioRegistry.logInfo("Tank onBindViewHolder :: $position ${items[position]}")
            val component = items[position].module
            val item = items[position]
            holder.rootView?.position = position
            holder.pinned = item.sticky
            // The item's span is kept on the holder so `onViewAttachedToWindow` can decide
            // full-span layout.
            holder.height = item.spanCount
            holder.setIsRecyclable(true)
            val componentName = item.module
            if (item.height > 0 && holder.itemView is ListItemWrapperView) {
                (holder.itemView as ListItemWrapperView).setItemHeight(item.height)
            }
            // A suggested size is applied only to rows narrower than the full span; the cast to
            // `ListItemWrapperView` holds because `onCreateViewHolder` always builds one.
            val size = getSuggestedHeight(position)
            (holder.itemView as ListItemWrapperView).also {
                if (size > 0 && holder.height < spanCount) {
                    if (holder.itemView is ListItemWrapperView) {
                        (holder.itemView as ListItemWrapperView).setSuggestedSize(size)
                    }
                }
                it.setNeedWatchChildLayout(true)
            }
            // The holder's `sticky` flag marks that its React application is started: the first
            // bind starts it, and later binds of a normal cell only send a cell-update event with
            // the holder's cellId and new position.
            if (!holder.sticky) {
                val isLoadingBottom = component == "KdsBottomLoadingView"
                // The loading view gets only the list view id; a cell also gets its position and
                // cellId, so the item's module name itself is never passed.
                val argument = Bundle().apply {
                    if (isLoadingBottom) {
                        putInt("evtaLioViewId", listViewRef?.get()?.mEvtaLioViewId ?: 0)
                    } else {
                        putInt("position", position)
                        putInt("cellId", holder.itemIndex)
                        putInt("evtaLioViewId", listViewRef?.get()?.mEvtaLioViewId ?: 0)
                    }
                }
                holder.rootView?.startReactApplication(instanceManager, if (isLoadingBottom) "KdsBottomLoadingView" else "KdsCellView", argument)
                holder.sticky = true
            } else if (componentName != "KdsBottomLoadingView") {
                reportCellChanged(holder.itemIndex, position)
            }
        } else {
            EvtaLioRegistry.logError("Tank onBindViewHolder :: error CatalystInstance is destroy!!!")
        }
    }

    /**
     * Each holder gets a new wrapper with a root view filling it, plus a counter value from
     * `cellCounter` that is distinct since the last reset.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        EvtaLioRegistry.logInfo("Tank onCreateViewHolder :: ${keyByTypeId[viewType]}")
        val layout = ListItemWrapperView(context)
        val rootView = createItemRootView()
        if (itemHeight > 0) {
            layout.setItemHeight(itemHeight)
        }
        layout.setEvtaLioViewAdapter(this)
        layout.setNeedWatchChildLayout(true)
        layout.setReactRootView(rootView)
        layout.addView(rootView, FrameLayout.LayoutParams(-1, -1))
        return ListItemViewHolder(rootView, layout, cellCounter++, false, false, 0)
    }

    override fun onViewAttachedToWindow(holder: ListItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // In a staggered grid, a row spans every column only when its span equals `spanCount`:
        // with 2 columns, span 2 is full width and span 1 takes one column.
        if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = (holder.height == spanCount)
        }
    }

    override fun onViewRecycled(holder: ListItemViewHolder) {
        super.onViewRecycled(holder)
        EvtaLioRegistry.logDebug("Tank onViewRecycled :: $holder")
    }

    /**
     * Links each root view back to this adapter and the bundle id; the view id is 0 while no list
     * view is set.
     */
    private fun createItemRootView(): ListItemRootView {
        val root = ListItemRootView(context)
        root.evtaLioViewId = listViewRef?.get()?.mEvtaLioViewId ?: 0
        root.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        root.currentBundleId = currentBundleId
        root.kdsAdapter = this@EvtaLioViewAdapter
        return root
    }

    private fun reportCellChanged(cellId: Int, position: Int) {
        listViewRef?.get()?.sendUpdateCellEvent(cellId, position, 1)
    }


    /**
     * For example, a non-sticky item of span 2 at position 13 with no registered module gets 1000
     * + 100 + 20 + 3 = 1123.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val componentSize = if (item.sticky) 0 else 1
        val spanSize = item.spanCount
        // Unregistered modules fall back to a type built from stickiness, span and position
        return typeIdByKey[item.module]
                ?: (1000 + (componentSize * 100) + (spanSize * 10) + (position % 10))
    }

    /**
     * The flag is cleared before relayout, so several mutations between calls give one relayout;
     * it is cleared even when the list view is gone.
     */
    fun refreshIfNeeded(timeNanos: Long) {
        if (needReload) {
            needReload = !needReload
            listViewRef?.get()?.relayoutRecycleView()
        }
    }

    /**
     * Also tells the list view whether any sticky item exists at all.
     */
    private fun collectStickyPositions() {
        stickyPositions.clear()
        items.mapIndexed { index, item ->
            if (item.sticky) {
                stickyPositions.add(index)
            }
        }
        listViewRef?.get()?.updateStickyView(stickyPositions.isNotEmpty())
    }

    /**
     * Appends the shared loading item at the end of the list.
     */
    fun showBottomLoading() {
        bottomLoadingShown = true
        val insertIndex = items.size
        items.add(itemLoadingView)
        EvtaLioRegistry.logDebug("Tank [BL] show Loading Bottom View $insertIndex")
        notifyItemInserted(insertIndex)
        setNeedReload(true)
    }

    /**
     * The flag is cleared even when the loading item is absent, in which case nothing is removed
     * or notified.
     */
    fun hideBottomLoading() {
        bottomLoadingShown = false
        val index = items.indexOf(itemLoadingView)
        EvtaLioRegistry.logDebug("Tank [BL] hide Loading Bottom View $index")
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
        setNeedReload(true)
    }

    fun isBottomLoadingShown(): Boolean {
        return bottomLoadingShown
    }

    /**
     * A span of 0 counts as 1, and a position outside the list spans all `spanCount` columns.
     */
    fun getSpanSize(position: Int): Int {
        val itemSize = if (position in 0 until items.size) {
            items[position].spanCount.let { if (it == 0) 1 else it }
        } else {
            spanCount
        }
        return itemSize
    }

    /**
     * Returns the last sticky index at or before `position`: with [0, 5, 9] and position 7 it
     * returns 5; with no match it returns -1.
     */
    private fun findStickPosition(position: Int): Int {
        val stickPosition = stickyPositions.findLast { it <= position } ?: -1
        EvtaLioRegistry.logDebug("Tank modifyStickItemView :: stick position $stickPosition ${stickyPositions.indexOf(stickPosition)}")
        return stickPosition
    }

    private fun isSameStickPosition(position: Int): Boolean {
        return position == stickPosition
    }

    /**
     * Returns true after hiding and emptying the header when no sticky item precedes the position.
     */
    private fun clearInvalidStickView(position: Int, layout: FrameLayout): Boolean {
        if (position < 0) {
            stickPosition = -1
            layout.visibility = View.GONE
            releaseStickViews(layout)
            return true
        }
        return false
    }

    /**
     * If a header of the same module is visible, its React view is kept and only told its new
     * position, instead of restarting an application.
     */
    private fun reuseVisibleStickView(layout: FrameLayout, item: EvtaLioItem, position: Int): Boolean {
        val visible = layout.getChildAt(0)?.visibility == View.VISIBLE
        if (visible && stickKey == item.module) {
            listViewRef?.get()?.sendUpdateCellEvent(stickCellId, position, 1)
            this.stickPosition = position
            return true
        }
        return false
    }

    fun isValidPosition(position: Int): Boolean {
        return position in 0 until items.size
    }

    /**
     * True only while the attached list view reports scrolling.
     */
    fun isListReady(): Boolean {
        listViewRef?.get()?.let {
            if (it.isScrolling()) {
                return true
            }
        }
        return false
    }

    /**
     * A zero width or height, which includes a module with no reported size, hides the header and
     * makes `updateStickView` stop.
     */
    private fun updateStickLayout(stickItemWidth: Int, stickItemHeight: Int, layout: FrameLayout): Boolean {
        val invalidStickSize = stickItemWidth == 0 || stickItemHeight == 0
        if (invalidStickSize) {
            resetStickLayout(layout)
        }
        return invalidStickSize
    }

    private fun resetStickLayout(layout: FrameLayout) {
        stickKey = ""
        stickPosition = -1
        stickCellId = -1
        layout.visibility = View.GONE
        releaseStickViews(layout)
    }

    private fun releaseStickViews(layout: FrameLayout) {
        // Each header's React root is unmounted before its wrapper is removed, so no header
        // application stays mounted after its view is gone.
        for (i in layout.childCount - 1 downTo 0) {
            ((layout.getChildAt(i) as? ListItemWrapperView)?.getChildAt(0) as? ListItemRootView)?.release()
        }
        layout.removeAllViews()
    }

    /**
     * Builds a new header row with its own cellId from the shared counter, so it never shares an
     * id with a holder created since the last reset.
     */
    private fun createStickView(position: Int, stickItemWidth: Int, stickItemHeight: Int, item: EvtaLioItem, layout: FrameLayout) {
        val root = createItemRootView()
        root.position = position
        root.evtaLioViewId = listViewRef?.get()?.mEvtaLioViewId ?: 0
        val wrapperView = ListItemWrapperView(context).also {
            if (itemHeight > 0) {
                it.setItemHeight(itemHeight)
            }
            it.setEvtaLioViewAdapter(this@EvtaLioViewAdapter)
            it.setReactRootView(root)
            it.addView(root)
            it.setNeedWatchChildLayout(true)
        }
        EvtaLioRegistry.logDebug("Tank modifyStickItemView size ($stickItemWidth $stickItemHeight)")
        this.stickCellId = cellCounter
        cellCounter++
        val bundle = Bundle().apply {
            putInt("position", position)
            putInt("cellId", stickCellId)
            putInt("evtaLioViewId", listViewRef?.get()?.mEvtaLioViewId ?: 0)
        }
        root.startReactApplication(instanceManager, "KdsCellView", bundle)
        // The header is measured and laid out directly at the reported size, not by RecyclerView,
        // because it lives in the separate header layout.
        layout.layoutParams = FrameLayout.LayoutParams(stickItemWidth, stickItemHeight)
        layout.layout(0, 0, stickItemWidth, stickItemHeight)
        wrapperView.measure(
                View.MeasureSpec.makeMeasureSpec(stickItemWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(stickItemHeight, View.MeasureSpec.EXACTLY))
        wrapperView.layout(0, 0, stickItemWidth, stickItemHeight)
        // The old header is released only after the new one is ready, then the new one takes its
        // place.
        releaseStickViews(layout)
        layout.addView(wrapperView, 0)
        layout.visibility = View.VISIBLE
        // These fields are what `isSameStickPosition` and `reuseVisibleStickView` compare against
        // on the next update.
        this.stickPosition = position
        this.stickKey = item.module
    }

    private fun registerViewTypes() {
        items.map {
            registerTypeId(it)
        }
    }

    /**
     * Returns at once for a known module; a new id gets the pool limit from `maxRecycledViews`, so
     * a later `setMaxRecycledViews` affects only types registered after it.
     */
    private fun registerTypeId(item: EvtaLioItem) {
        if (typeIdByKey.contains(item.module)) return
        typeIdByKey[item.module] = ++viewTypeCounter
        keyByTypeId[viewTypeCounter] = item.module
        val viewPool = listViewRef?.get()?.recycleView?.recycledViewPool
        viewPool?.setMaxRecycledViews(viewTypeCounter, maxRecycledViews)
    }

    private fun setNeedReload(reload: Boolean) {
        EvtaLioRegistry.logDebug("Tank modifyNeedReload :: $reload")
        this.needReload = reload
    }

    fun setListView(kdsRecycleListView: KdsRecycleListView) {
        this.listViewRef = WeakReference(kdsRecycleListView)
    }

    /**
     * Mode 3 reads the cache for the position's view type, mode 2 the item's own height, any other
     * mode `itemHeight`; 0 means no suggestion.
     */
    private fun getSuggestedHeight(position: Int): Int {
        return when (layoutMode) {
            3 -> heightByType[getItemViewType(position)] ?: 0
            2 -> items[position].height
            else -> itemHeight
        }
    }

    fun setSpanCount(count: Int) {
        spanCount = count
    }

    /**
     * Stores a measured height where `getSuggestedHeight` reads it; in other layout modes the
     * height is dropped.
     */
    fun setCacheHeight(position: Int, height: Int) {
        when (layoutMode) {
            3 -> {
                heightByType[getItemViewType(position)] = height
            }
            2 -> {
                items.getOrNull(position)?.let {
                    it.height = height
                }
                        ?: EvtaLioRegistry.logError("setCacheHeight position is invalid $position ${items.size}")
            }
        }
    }

    fun setLayoutMode(mode: Int) {
        this.layoutMode = mode
    }

    /**
     * Each call with true takes a new id and points the loading module at it, leaving the earlier
     * id in `keyByTypeId`.
     */
    fun setHasLoadingMore(hasLoadingMore: Boolean) {
        this.hasLoadingMore = hasLoadingMore
        if (hasLoadingMore) {
            typeIdByKey["KdsBottomLoadingView"] = ++viewTypeCounter
            keyByTypeId[viewTypeCounter] = "KdsBottomLoadingView"
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setMaxRecycledViews(maxRecycledViews: Int) {
        this.maxRecycledViews = maxRecycledViews
    }

    /**
     * Runs its checks in order: same header, no sticky item, reusable visible header, missing
     * size; only when all pass is a new header built.
     */
    fun updateStickView(headerPostion: Int) {
        listViewRef?.get()?.let { listView ->
            listView.headerViewLayout?.let { stickLayout ->
                val stickPosition = findStickPosition(headerPostion)
                EvtaLioRegistry.logDebug("Tank modifyStickItemView :: f: $headerPostion s:$stickPosition c:${this.stickPosition}")
                if (isSameStickPosition(stickPosition)) {
                    EvtaLioRegistry.logError("Tank modifyStickItemView :: isSameStickView $headerPostion")
                    return
                }
                if (clearInvalidStickView(stickPosition, stickLayout)) {
                    EvtaLioRegistry.logError("Tank modifyStickItemView :: isInvalidStickVIew $headerPostion")
                    return
                }
                // `stickPosition` is at least 0 here, since `clearInvalidStickView` returned for
                // -1.
                val item = items[stickPosition]
                if (reuseVisibleStickView(stickLayout, item, stickPosition)) {
                    EvtaLioRegistry.logDebug("Tank modifyStickItemView :: will re-use visible stick view")
                    return
                }
                val stickItemSize = stickViewSizes[item.module]
                val stickItemWidth = stickItemSize?.width ?: 0
                val stickItemHeight = stickItemSize?.height ?: 0
                if (updateStickLayout(stickItemWidth, stickItemHeight, stickLayout)) {
                    EvtaLioRegistry.logError("Tank modifyStickItemView :: isInvalidStickSize ($stickItemWidth, $stickItemHeight)")
                    return
                }
                createStickView(stickPosition, stickItemWidth, stickItemHeight, item, stickLayout)
            }
        }
    }

    fun setItemHeight(height: Int) {
        itemHeight = height
    }

    /**
     * Moves one item, for example from 1 to 3 turning [a,b,c,d,e] into [a,c,d,b,e]; an
     * out-of-range index throws from the list.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        val item = items[fromPosition]
        items.removeAt(fromPosition)
        items.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
        setNeedReload(true)
    }

    fun cancelScheduled() {
        scheduler?.cancel()
    }

    /**
     * Replaces one item; when it is the current header, the header cell is also told to refresh.
     */
    fun updateItem(position: Int, data: Map<String, *>) {
        val item = EvtaLioItemParser.parse(data)
        items[position] = item
        notifyItemChanged(position)
        if (position == stickPosition) {
            reportCellChanged(stickCellId, position)
        }
        setNeedReload(true)
    }

    /**
     * Without append, all items, caches, type ids, counters and header fields are reset before the
     * new list is added, and every row is redrawn.
     */
    fun setData(isAppend: Boolean, list: MutableList<EvtaLioItem>) {
        if (!isAppend) {
            items.clear()
            heightByType.clear()
            typeIdByKey.clear()
            keyByTypeId.clear()
            cellCounter = 0
            stickKey = ""
            stickPosition = -1
            stickCellId = -1
            viewTypeCounter = 0
        }
        items.addAll(list)
        registerViewTypes()
        collectStickyPositions()
        // Appended items start where the list ended before addAll
        val start = items.size - list.size
        // This is a count, not an end index: appending 4 items to 10 notifies 4 items inserted at
        // 10.
        val end = list.size
        EvtaLioRegistry.logDebug("Tank setData :: $isAppend $list")
        if (isAppend) {
            notifyItemRangeInserted(start, end)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Only sticky items record a size; a report equal to the stored size for that module returns
     * without change.
     */
    fun setStickViewSize(position: Int, w: Int, h: Int) {
        items.getOrNull(position)?.let {
            if (it.sticky) {
                if (stickViewSizes.containsKey(it.module)) {
                    stickViewSizes[it.module]?.let {
                        if (it.width == w && it.height == h) {
                            return
                        }
                    }
                }
                stickViewSizes[it.module] = StickItemSize(it.module, w, h)
            }
        } ?: EvtaLioRegistry.logError("setStickViewSize position is invalid $position ${items.size}")
    }
}
