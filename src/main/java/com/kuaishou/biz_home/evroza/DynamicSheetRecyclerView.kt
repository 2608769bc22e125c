/*
 * Links nested vertical sheet lists so that scrolling passes between an inner list and the nearest
 * enclosing one. On attach, each view walks up its ancestors and registers itself as the child of
 * the nearest sheet. Once either link exists, touch interception and nested pre-scroll switch from
 * the base behaviour to the nested handling. An upward fling larger than the current offset arms a
 * scroll listener. When the list comes to rest at its top, that listener flings the parent with
 * the leftover velocity. Each override first lets PatchProxy supply a result and returns that
 * result when one is given.
 */
package com.kuaishou.biz_home.evroza

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.pagedy.container.widget.DynamicRootRecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.math.abs

class DynamicSheetRecyclerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DynamicRootRecyclerView(context, attrs, defStyleAttr) {
    // Set by a descendant's linkParentRecyclerViews; while it is non-null, handleNestedPreScroll
    // lets this child move upward before the parent does.
    var childRecyclerView: DynamicSheetRecyclerView? = null
    // Nearest ancestor sheet, set on attach; while it is non-null, every touch asks ancestors not
    // to intercept, and upward flings may hand leftover velocity to it.
    var parentRecyclerView: DynamicSheetRecyclerView? = null

    // An inner class, so computeVerticalScrollOffset and removeOnScrollListener act on the
    // enclosing view rather than on the recyclerView argument.
    private inner class ScrollHandoffListener : RecyclerView.OnScrollListener() {
        private var pendingFling = 0

        fun setPendingFling(velocityY: Int) {
            pendingFling = velocityY
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (PatchProxy.isSupport(ScrollHandoffListener::class.java) && PatchProxy.applyVoidTwoRefs(recyclerView, newState, this, ScrollHandoffListener::class.java, "1")) return
            // Hands off only when scrolling stops with this list at offset 0; an idle state
            // anywhere else keeps the listener and the pending velocity.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && computeVerticalScrollOffset() == 0) {
                // Triggering child can't scroll anymore, we will transfer
                // remaining velocity to parent.
                parentRecyclerView?.fling(0, pendingFling)
                // Cleared so that a later idle event cannot fling the parent a second time.
                pendingFling = 0
                // Remove handler
                removeOnScrollListener(this)
            }
        }
    }

    // One listener per view, reused by every fling; the remove-then-add in fling keeps at most one
    // registration.
    private val scrollListener = ScrollHandoffListener()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val result = PatchProxy.applyOneRefs(ev, this, DynamicSheetRecyclerView::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as Boolean
        if (parentRecyclerView != null) {
            // Runs on every event, not just ACTION_DOWN, so ancestors stay blocked from
            // intercepting for the whole gesture.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        if (PatchProxy.isSupport(DynamicSheetRecyclerView::class.java)) {
            val result = PatchProxy.applyTwoRefs(velocityX, velocityY, this, DynamicSheetRecyclerView::class.java, "8")
            if (result != PatchProxyResult::class.java) return result as Boolean
        }
        // Drop any handoff armed by an earlier fling.
        scrollListener.setPendingFling(0)
        removeOnScrollListener(scrollListener)
        // Only upward flings (negative velocity) of a view that has a parent can arm a handoff.
        if (parentRecyclerView != null && velocityY < 0) {
            val myParent = computeVerticalScrollOffset()
            // Velocity is compared with the pixel offset above the top. For example, velocityY
            // -3000 with offset 1200 arms a pending fling of -1800, while -1000 with offset 1200
            // arms nothing.
            if (abs(velocityY) > myParent) {
                scrollListener.setPendingFling(-(abs(velocityY) - myParent))
                removeOnScrollListener(scrollListener)
                // Make sure we are not duplicating the listener
                addOnScrollListener(scrollListener)
            }
        }
        // This list always flings itself; the handoff happens later, from the listener.
        return super.fling(velocityX, velocityY)
    }

    override fun canHandleNestedScroll(child: View): Boolean {
        val result = PatchProxy.applyOneRefs(child, this, DynamicSheetRecyclerView::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // A linked view, whether parent or child, claims nested scrolling for any child view.
        if (parentRecyclerView != null || childRecyclerView != null) return true
        // Otherwise we will behave as normal parent RecyclerView.
        return super.canHandleNestedScroll(child)
    }

    // Moves this list by the whole vertical delta, unless the child should go first or this list
    // is already at the edge in that direction.
    fun handleNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int): Boolean {
        if (PatchProxy.isSupport(DynamicSheetRecyclerView::class.java)) {
            val result = PatchProxy.apply(
                arrayOf(
                    target,
                    dx,
                    dy,
                    consumed,
                    type
                ),
                this,
                DynamicSheetRecyclerView::class.java,
                "4"
            )
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        val childView = childRecyclerView
        // dy < 0 means moving toward the top. A child that can still scroll up keeps that delta,
        // so the inner list reaches its top before the outer list moves.
        if (childView != null && dy < 0 && childView.canScrollVertically(-1)) {
            // We will let the child consume
            return false
        }
        if (!canScrollVertically(1) && dy > 0 || !canScrollVertically(-1) && dy < 0) {
            // We are already at the edge in the scroll direction
            return false
        }
        scrollBy(0, dy)
        // Reports all of dy as consumed, so the nested child receives none of it.
        consumed[1] = dy
        return true
    }

    fun linkParentRecyclerViews() {
        if (PatchProxy.applyVoid(null, this, DynamicSheetRecyclerView::class.java, "7")) return
        var currentParent = parent as? View
        // The nearest ancestor sheet records this view as its child. The walk stops there, so
        // parentRecyclerView is the nearest sheet.
        while (currentParent != null) {
            if (currentParent is DynamicSheetRecyclerView) {
                currentParent.childRecyclerView = this
                parentRecyclerView = currentParent
                break
            }
            currentParent = currentParent.parent as? View
        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, DynamicSheetRecyclerView::class.java, "6")) return
        super.onAttachedToWindow()
        // Runs after super, so parent is available for the ancestor walk; each attach rewrites
        // both link fields.
        linkParentRecyclerViews()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val result = PatchProxy.applyOneRefs(e, this, DynamicSheetRecyclerView::class.java, "2")
        if (result != PatchProxyResult::class.java) return result as Boolean
        // Only handling interception for nesting
        if (parentRecyclerView == null && childRecyclerView == null) return super.onInterceptTouchEvent(e)
        return interceptNestedTouchEvent(e)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (PatchProxy.isSupport(DynamicSheetRecyclerView::class.java) && PatchProxy.applyVoid(arrayOf(target, dx, dy, consumed, type), this, DynamicSheetRecyclerView::class.java, "3")) return
        // If not nested parent recyclerview - let the behavior be as usual.
        if (parentRecyclerView == null && childRecyclerView == null) {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        } else {
            // The Boolean result is not used here; the caller sees the outcome only through
            // consumed[1].
            handleNestedPreScroll(target, dx, dy, consumed, type)
        }
    }
}
