package com.kuaishou.pagedy.container.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.kwai.library.widget.refresh.RefreshLayout
import res.R

/**
 * The page's root list: a pull-to-refresh layout (pulling works when [refreshing] is set) holding
 * the layout of [getNormalLayoutId], with the list's RecyclerView and, over it, the layer that
 * holds the view kept at the top (the ceiling) once the tab at the list's end reaches the top.
 */
open class DynamicRootListContainer @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val refreshing: Boolean = false,
    val isRoot: Boolean = false
) : RefreshLayout(requireNotNull(context), attrs, defStyleAttr) {

    val rootRecyclerView: DynamicRootRecyclerView

    val ceilingViewContainer: ViewGroup

    /** Told whether the ceiling view is to be shown; null while no ceiling is set up. */
    var ceilingListener: ((Boolean) -> Unit)? = null

    /** Positions farther than this are jumped to before scrolling smoothly. */
    var smoothingThreshold: Int = 5

    private var tabCeilingHeight = 0
    private var enableRealMounting = false
    private var ceilingShown = false
    private val refreshStatusListeners = mutableListOf<OnRefreshStatusListener>()
    private var ownStatusListener: OnRefreshStatusListener? = null

    init {
        LayoutInflater.from(context).inflate(getNormalLayoutId(), this, true)
        rootRecyclerView = findRecyclerView(this) ?: DynamicRootRecyclerView(getContext()).also {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        ceilingViewContainer = findViewById(R.id.dynamic_root_ceiling_container) ?: FrameLayout(getContext()).also {
            it.visibility = View.GONE
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        isEnabled = isRefreshEnabled()
        rootRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateCeiling()
            }
        })
        super.setOnRefreshStatusListener(object : OnRefreshStatusListener {
            override fun pullProgress(percent: Float, offset: Float, isLock: Boolean) {
                statusListeners().forEach { it.pullProgress(percent, offset, isLock) }
            }

            override fun pullToRefresh() {
                statusListeners().forEach { it.pullToRefresh() }
            }

            override fun refreshStart() {
                statusListeners().forEach { it.refreshStart() }
            }

            override fun refreshComplete() {
                statusListeners().forEach { it.refreshComplete() }
            }

            override fun releaseToRefresh() {
                statusListeners().forEach { it.releaseToRefresh() }
            }
        })
    }

    /** The layout the container shows: the list and its ceiling layer. */
    open fun getNormalLayoutId(): Int = R.layout.dynamic_root_list_container

    open fun isRefreshEnabled(): Boolean = refreshing

    private fun findRecyclerView(view: View): DynamicRootRecyclerView? {
        if (view is DynamicRootRecyclerView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRecyclerView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun statusListeners(): List<OnRefreshStatusListener> =
        listOfNotNull(ownStatusListener) + refreshStatusListeners

    var adapter: RecyclerView.Adapter<*>?
        get() = rootRecyclerView.adapter
        set(value) {
            rootRecyclerView.adapter = value
        }

    var layoutManager: RecyclerView.LayoutManager?
        get() = rootRecyclerView.layoutManager
        set(value) {
            rootRecyclerView.layoutManager = value
        }

    fun addScrollListener(listener: RecyclerView.OnScrollListener) {
        rootRecyclerView.addOnScrollListener(listener)
    }

    fun removeScrollListener(listener: RecyclerView.OnScrollListener) {
        rootRecyclerView.removeOnScrollListener(listener)
    }

    /** The listener of the list's own pull to refresh (one; a new one replaces the old). */
    fun setSetOnRefreshStatusListener(listener: OnRefreshStatusListener?) {
        ownStatusListener = listener
    }

    fun addRefreshStatusListener(listener: OnRefreshStatusListener) {
        if (!refreshStatusListeners.contains(listener)) {
            refreshStatusListeners.add(listener)
        }
    }

    fun setTabCeilingHeight(height: Int) {
        tabCeilingHeight = height
        ceilingViewContainer.minimumHeight = height
    }

    fun setEnableRealMounting(enable: Boolean) {
        enableRealMounting = enable
    }

    /** The tab (the list's last item) was scrolled to the top: the ceiling shows. */
    fun onTabAnchored() {
        setCeilingShown(true)
    }

    private fun updateCeiling() {
        val itemCount = rootRecyclerView.adapter?.itemCount ?: 0
        val last = if (itemCount == 0) null else rootRecyclerView.layoutManager?.findViewByPosition(itemCount - 1)
        setCeilingShown(last != null && last.top <= 0)
    }

    private fun setCeilingShown(shown: Boolean) {
        if (ceilingShown == shown) {
            return
        }
        ceilingShown = shown
        ceilingListener?.invoke(shown)
    }

    /** Scrolls to [position]: jumps near it first when it is more than [threshold] items away. */
    fun anchorToPosition(position: Int, threshold: Int) {
        val first = when (val manager = rootRecyclerView.layoutManager) {
            is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> manager.findFirstVisibleItemPositions(null).minOrNull() ?: 0
            else -> 0
        }
        if (Math.abs(position - first) > threshold) {
            rootRecyclerView.scrollToPosition(if (position > first) position - threshold else position + threshold)
        }
        rootRecyclerView.smoothScrollToPosition(position)
    }

    /** Lets go of the list: listeners, ceiling and adapter. */
    fun release() {
        rootRecyclerView.clearOnScrollListeners()
        refreshStatusListeners.clear()
        ownStatusListener = null
        ceilingListener = null
        ceilingViewContainer.removeAllViews()
        rootRecyclerView.adapter = null
    }
}
