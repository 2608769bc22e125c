package com.kuaishou.pagedy.container.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.render2.RenderParams
import com.google.gson.JsonObject
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.core.util.ComponentStateMachine
import java.util.Collections
import java.util.IdentityHashMap
import componentutil.ComponentUtils
import tabs.ExposureTracker

/**
 * The adapter of a page's component list: one item per component, each with a view type of its
 * own since every component renders its own view. Each component's view is created once (by
 * the component) and bound when its item shows; [isRoot] marks the page's root list.
 */
open class DynamicComponentAdapter(
    private val activity: FragmentActivity,
    private val isRoot: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ComponentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var component: Component? = null
        var isVisible = false
    }

    private val components = mutableListOf<Component>()
    private var activityHashCode = 0
    private var pageHashCode = 0
    private var disablePadding = false
    private var fragment: Fragment? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private var componentCallbacks: Any? = null
    private var defaultMergeSpan = false
    private var defaultMergeSpanCount = -1
    private var bindContainer: ViewGroup? = null
    private var exposureTracker: ExposureTracker? = null
    private var loadState = 0
    private val viewTypeIds = IdentityHashMap<Component, Int>()
    private val viewTypeComponents = HashMap<Int, Component>()
    private var nextViewType = 0
    private var recyclerView: RecyclerView? = null

    fun getActivity(): FragmentActivity = activity

    var activityHash: Int
        get() = activityHashCode
        set(value) {
            activityHashCode = value
        }

    var pageHash: Int
        get() = pageHashCode
        set(value) {
            pageHashCode = value
        }

    fun setRootPaddingDisable(disable: Boolean) = setDisablePadding(disable)

    /** The callbacks (from the list's layout info) that each component of the list is given. */
    fun setComponentCallbacks(callbacks: Any?) {
        componentCallbacks = callbacks
    }

    /** Whether items span the whole row unless their style says otherwise. */
    fun setIsDefaultMergeSpan(merge: Boolean) {
        defaultMergeSpan = merge
    }

    fun setDefaultMergeSpanCount(count: Int) {
        defaultMergeSpanCount = count
    }

    /** The container the list sits in; it is laid out again when an item is bound. */
    fun setOnBindListener(container: ViewGroup?) {
        bindContainer = container
    }

    fun setExposureTracker(tracker: ExposureTracker?) {
        exposureTracker = tracker
    }

    /** The state of the last load: 0 none yet, 1 loaded, 2 empty, 3 failed. */
    fun setLoadState(state: Int) {
        loadState = state
    }

    fun getLoadState(): Int = loadState

    fun setActivityHashCode(hashCode: Int) {
        activityHashCode = hashCode
    }

    fun setPageHashCode(hashCode: Int) {
        pageHashCode = hashCode
    }

    fun getPageHashCode(): Int = pageHashCode

    fun setDisablePadding(disable: Boolean) {
        disablePadding = disable
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    fun scrollListener(): RecyclerView.OnScrollListener? = scrollListener

    private var loadMoreAction: (() -> Unit)? = null
    private var loadMoreEnabled = true
    private var loadingMore = false
    private var hasMore = true

    /** What to run when the list asks for its next page; null turns paging off. */
    fun setLoadMoreAction(action: (() -> Unit)?) {
        loadMoreAction = action
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    fun isLoadMoreEnabled(): Boolean = loadMoreEnabled

    fun hasMore(): Boolean = hasMore

    /** The last page has come: no further page is asked for. */
    fun setNoMore() {
        hasMore = false
    }

    /** The page asked for has come (or failed): the next one may be asked for. */
    fun finishLoadMore() {
        loadingMore = false
    }

    /**
     * Asks for the next page once: only with an action set, paging on, more to come and no page
     * already on its way.
     */
    fun loadMore() {
        val action = loadMoreAction ?: return
        if (!loadMoreEnabled || !hasMore || loadingMore) {
            return
        }
        loadingMore = true
        action.invoke()
    }

    /** Gives [component] this list's page, activity and fragment before it is shown. */
    fun prepareComponent(component: Component) {
        component.pageHashCode = pageHashCode
        component.activityHashCode = activityHashCode
        component.setCurActivity(activity)
        val page = fragment ?: component.curFragment?.get()
        if (page != null) {
            component.setCurFragment(page)
        }
    }

    /** Readies [component] to be shown by this list. */
    fun attachComponent(component: Component) {
        prepareComponent(component)
        componentCallbacks?.let { component.callerContext["componentCallbacks"] = it }
    }

    fun updateDataList(list: List<Component>) = setComponents(list)

    /** Replaces the list without notifying; the caller notifies what changed. */
    fun setDataList(list: List<Component>) = updateComponents(list)

    fun getDataList(): List<Component> = components

    fun getLastComponent(): Component? = components.lastOrNull()

    fun insertData(component: Component, position: Int) {
        val index = position.coerceIn(0, components.size)
        components.add(index, component)
        notifyItemInserted(index)
    }

    fun appendData(list: List<Component>) {
        if (list.isEmpty()) {
            return
        }
        val start = components.size
        components.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Empties the list and its paging state before new data comes. */
    fun reset() {
        components.clear()
        hasMore = true
        loadingMore = false
        loadState = 0
        exposureTracker?.reset()
        pruneViewTypes()
        notifyDataSetChanged()
    }

    /** Shows the list as empty: no items, load state 2. */
    fun showEmpty() {
        components.clear()
        loadState = 2
        pruneViewTypes()
        notifyDataSetChanged()
    }

    fun setComponents(list: List<Component>) {
        components.clear()
        components.addAll(list)
        pruneViewTypes()
        notifyDataSetChanged()
    }

    /** Replaces the list without notifying; the caller notifies what changed. */
    fun updateComponents(list: List<Component>) {
        if (list === components) {
            return
        }
        val copy = ArrayList(list)
        components.clear()
        components.addAll(copy)
        pruneViewTypes()
    }

    override fun getItemCount(): Int = components.size

    override fun getItemViewType(position: Int): Int {
        val component = components[position]
        return viewTypeIds.getOrPut(component) {
            nextViewType++.also { viewTypeComponents[it] = component }
        }
    }

    /**
     * Forgets the view types of components that left the list (their numbers are not reused) and
     * lets the pool keep no holder of them, since such a holder can never be asked for again.
     */
    private fun pruneViewTypes() {
        val kept = Collections.newSetFromMap(IdentityHashMap<Component, Boolean>())
        kept.addAll(components)
        val iterator = viewTypeIds.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key !in kept) {
                iterator.remove()
                viewTypeComponents.remove(entry.value)
                recyclerView?.recycledViewPool?.setMaxRecycledViews(entry.value, 0)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (this.recyclerView === recyclerView) {
            this.recyclerView = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val component = viewTypeComponents.getValue(viewType)
        val params = if (component.isTypeNative()) {
            null
        } else {
            val data = component.componentData?.filedData?.data
            val map = HashMap<String, Any>()
            if (data is JsonObject) {
                data.entrySet().forEach { (key, value) ->
                    map[key] = if (value.isJsonPrimitive) value.asString else value.toString()
                }
            }
            RenderParams(component.componentData?.bundleUrl, map)
        }
        // A view that already sits in another parent cannot be added here; the item stays empty.
        val view = component.getView(activity, params, parent, null)
            ?.takeIf { it.parent == null }
            ?: FrameLayout(parent.context)
        if (view.layoutParams == null) {
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ComponentViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ComponentViewHolder
        val component = components[position]
        val last = holder.component
        if (last != null && last !== component) {
            last.moveToState(ComponentStateMachine.ComponentState.UNBIND)
        }
        holder.component = component
        component.setAdapterPosition(position)
        component.bindData(component, holder.itemView, pageHashCode)
        val style = component.componentData?.style
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            style?.get("fullSpan")?.toString()?.toDoubleOrNull()?.toInt()?.let { it == 1 }
                ?: (defaultMergeSpan && defaultMergeSpanCount != 1)
        bindContainer?.requestLayout()
        if (!disablePadding) {
            ComponentUtils.getGlobalInfo(component).getPadding()?.let {
                val context = holder.itemView.context
                holder.itemView.setPadding(
                    ComponentUtils.dp2px(it.getPaddingLeft(), context),
                    ComponentUtils.dp2px(it.getPaddingTop(), context),
                    ComponentUtils.dp2px(it.getPaddingRight(), context),
                    ComponentUtils.dp2px(it.getPaddingBottom(), context)
                )
            }
        }
    }

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as ComponentViewHolder
        holder.component?.onViewAppear(holder.itemView)
        exposureTracker?.onExpose(holder.component)
        holder.isVisible = true
    }

    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as ComponentViewHolder
        holder.component?.onViewDisappear(holder.itemView)
        holder.isVisible = false
    }
}
