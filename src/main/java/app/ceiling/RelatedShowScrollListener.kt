/*
 * Scroll listener that hides or shows one component's related view as a list moves, leaving the
 * actual view change to a RelatedViewListener. While the component's root view is attached, it
 * compares that view's top with offsets built from mountingHeight and container height. Otherwise
 * it compares the first visible adapter position with the component's position. isHide records the
 * current state. The animated flag forces the next hide or show to run even when the state already
 * matches, and every hide or show clears it. release drops the view and component references.
 */
package app.ceiling

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.evroza.container.showactionn.RelatedViewListener

class RelatedShowScrollListener : RecyclerView.OnScrollListener() {
    var container: ViewGroup? = null
    var relatedContainer: CeilingHost? = null
    var component: Component? = null
    var listener: RelatedViewListener? = null
    var mountingHeight: Int = 0
    var isHide: Boolean = false
    var useContainerHeight: Boolean = false
    /**
     * Set by show when animated is false, and read by hideOffset when useFixedHeight is on.
     */
    var cachedHeight: Int = 0
    var useFixedHeight: Boolean = false
    var scrollEnabled: Boolean = false // 为 true 时，滚动停止后也会更新状态
    var animated: Boolean = true // 为 true 时，下次更新会强制执行隐藏或显示

    fun refresh() {
        animated = true
    }

    fun checkHideOnScroll() {
        component?.rootView?.parent?.let {
            val top = component?.rootView?.top ?: 0

            // With mountingHeight 100 and no container height, hideOffset is 100, so any top of
            // -100 or higher hides.
            if (top >= -hideOffset) {
                if (!isHide) {
                    hideImmediately()
                }
            }
        } ?: run {
            relatedContainer?.let {
                val firstVisibleItemPosition = it.getFirstVisiblePosition()
                if (firstVisibleItemPosition <= (component?.adapterPosition ?: return@let)) {
                    if (!isHide) {
                        hideImmediately()
                    }
                }
            }
        }
    }

    /**
     * 这个方法在滚动状态变化以后调用
     *
     * @param recyclerView
     * @param newState
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // onScrolled updates unconditionally, so this only adds one extra update once scrolling
        // settles.
        if (!scrollEnabled){
            return
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateState(true)
        }
    }

    /**
     * 这个方法在滚动过程中发生变化时调用
     *
     * @param recyclerView
     * @param dx
     * @param dy
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        updateState(true)
    }

    fun checkShowOnScroll() {
        component?.rootView?.parent?.let {
            val top = component?.rootView?.top ?: 0

            // This is a strict comparison against showOffset, which can differ from hideOffset
            // when the cached height is used.
            if (top < -showOffset) {
                if (isHide) {
                    show()
                }
            }
        } ?: run {
            relatedContainer?.let {
                val firstVisibleItemPosition = it.getFirstVisiblePosition()
                val componentPosition = component?.adapterPosition ?: return@let
                if (firstVisibleItemPosition > componentPosition && isHide) {
                    show()
                }
            }
        }
    }

    fun refreshState() {
        updateState(false)
    }

    /**
     * animate reaches only hide, because the listener's show takes no animation flag.
     */
    fun updateState(animate: Boolean) {
        component?.rootView ?: run {
            updateStateByPosition(animate)
            return
        }

        component?.rootView?.parent?.let {
            val top = component?.rootView?.top ?: 0
            val showOffset = showOffset
            val hideOffSet = hideOffset
            // Hide is checked first. Example: mountingHeight 100, useContainerHeight, container
            // height 40, no fixed height: both offsets are 60. A top of -30 hides, and a top of
            // -80 shows. When the offsets differ, a top between them triggers neither branch.
            if (top >= -hideOffSet && (!isHide || animated)) {
                hide(animate)
            } else if (top < -showOffset && (isHide || animated)) {
                show()
            }
        } ?: updateStateByPosition(animate)
    }

    fun updateStateByPosition(animate: Boolean) {
        relatedContainer?.let {
            val firstVisibleItemPosition = it.getFirstVisiblePosition()
            // With no adapter position, this returns from updateStateByPosition, so nothing
            // changes.
            val componentPosition = component?.adapterPosition ?: return
            // Hide applies while the component's item is at or below the first visible position,
            // and show applies once the list has scrolled past it.
            if (firstVisibleItemPosition <= componentPosition) {
                if (!isHide || animated) {
                    hide(animate)
                }
            } else if (firstVisibleItemPosition > componentPosition) {
                if (isHide || animated) {
                    show()
                }
            }
        }
    }

    val hideOffset: Int
        get() {
            var offset = mountingHeight
            if (useContainerHeight) {
                // With useFixedHeight, the height cached at the last show is used, so the hide
                // threshold does not move if the container height changes while the view is
                // hidden.
                offset -= if (useFixedHeight) cachedHeight else listener?.getContainerHeight() ?: 0
            }
            return offset
        }

    val showOffset: Int
        get() {
            var offset = mountingHeight
            if (useContainerHeight) {
                offset -= listener?.getContainerHeight() ?: 0
            }
            return offset
        }

    fun hideImmediately() {
        hide(false)
    }

    fun hide(animate: Boolean) {
        isHide = true
        listener?.run {
            hide(container, component?.relatedComponent, animate)
            // Both listener hide overloads are called in this order, first with the animate flag
            // and then without it.
            hide(container, component?.relatedComponent)
        }
        animated = false
    }

    fun show() {
        // The height is cached only when no forced update is pending.
        if (!animated) {
            cachedHeight = listener?.getContainerHeight() ?: 0
        }

        listener?.run {
            show(container, component?.relatedComponent)
        }
        isHide = false
        animated = false
    }

    /**
     * The listener, isHide and the other flags are kept, so only the positional inputs are
     * cleared.
     */
    fun release() {
        mountingHeight = 0
        cachedHeight = 0
        container = null
        relatedContainer = null
        component = null
    }
}
