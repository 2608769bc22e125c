/*
 * A FrameLayout that holds one ListItemRootView and sizes a list cell to it. onMeasure takes the
 * root view's measured height, falling back to itemHeight converted by PixelUtils, then to the
 * parent's suggested size. It marks the adapter for reload when the resulting height changes. If
 * child watching is on when a ListItemRootView is added, layoutChangeListener resizes the wrapper
 * to the child's height and stores that height in the adapter for the item's position.
 * setReactRootView must run first, because the listener and the zero-height path dereference
 * reactRootView with !!.
 */
package com.kwai.kds.list

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.kwai.robust.PatchProxy
import app.evtalio.EvtaLioRegistry
import app.zenvolio.PixelUtils

class ListItemWrapperView : FrameLayout {
    private val layoutChangeListener: OnLayoutChangeListener = object : OnLayoutChangeListener {
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (PatchProxy.isSupport(this.javaClass) && PatchProxy.applyVoid(arrayOf(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom), this, this.javaClass, "1")) {
                return
            }
            // Compares the child's measured height with the wrapper's. For example, a wrapper at
            // 200 with a child at 350 is re-measured at exactly 350, and the adapter caches 350 if
            // the position is valid. A child height of 0 is ignored.
            val oldItemHeight = measuredHeight
            val childHeight = v!!.measuredHeight
            EvtaLioRegistry.logDebug("Tank layoutChange ListItemWrapperView :: ${reactRootView!!.position} [${v.left} ${v.top} ${v.right} ${v.bottom}] " +
                    "size(${v.width} ${v.height})")

            if (childHeight > 0 && childHeight != oldItemHeight) {
                EvtaLioRegistry.logDebug("Tank layoutChange ListItemWrapperView :: changed position(${reactRootView!!.position}) $oldItemHeight->$childHeight")

                // This only updates the measured size; no layout pass is requested here.
                this@ListItemWrapperView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY))
                var listViewAdapter = evtaLioViewAdapter
                if (listViewAdapter?.isValidPosition(reactRootView!!.position) == true) {
                    listViewAdapter.setCacheHeight(reactRootView!!.position, childHeight)
                    listViewAdapter.setStickViewSize(reactRootView!!.position, width, childHeight)
                }
            }
        }
    }

    private var needWatchChildLayout = false

    private var evtaLioViewAdapter: EvtaLioViewAdapter? = null

    /**
     * The default is 200, changed through setItemHeight. It is used only while the root view has
     * no positive measured height.
     */
    private var itemHeight: Float = 200f

    private var reactRootView: ListItemRootView? = null

    constructor(context: Context) : super(context) {
        EvtaLioRegistry.logInfo("Tank ListItemWrapperView :: create")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.isSupport(ListItemWrapperView::class.java) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, ListItemWrapperView::class.java, "6")) {
            return
        }
        var childHeight = 0
        val oldValue = measuredHeight

        if (reactRootView?.measuredHeight ?: 0 > 0) {
            childHeight = reactRootView?.measuredHeight ?: 0
        } else {
            // The PixelUtils.dpToPx result is rounded to the nearest whole number with rint before
            // the conversion to int.
            childHeight = Math.rint(PixelUtils.dpToPx(itemHeight).toDouble()).toFloat().toInt()
        }

        // This is reachable only when the itemHeight fallback yields 0. It then uses the parent's
        // spec size, which can itself be 0.
        if (childHeight == 0) {
            EvtaLioRegistry.logDebug("Tank ListItemWrapperView :: changed onMeasure position(${reactRootView!!.position}) Error Height !!! ")
            childHeight = MeasureSpec.getSize(heightMeasureSpec)
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY))

        // The comparison is against the height from before this measure, so the first measure from
        // 0 also sets needReload.
        if (oldValue != childHeight) {
            evtaLioViewAdapter?.needReload = true
        }
    }

    override fun onViewAdded(v: View?) {
        if (PatchProxy.applyVoidOneRefs(v, this, ListItemWrapperView::class.java, "4")) {
            return
        }
        super.onViewAdded(v)
        // The flag is checked only at add time. Turning watching on later does not attach the
        // listener to a child that is already present.
        if (needWatchChildLayout && v is ListItemRootView) {
            v.addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    override fun onViewRemoved(child: View?) {
        if (PatchProxy.applyVoidOneRefs(child, this, ListItemWrapperView::class.java, "5")) {
            return
        }
        super.onViewRemoved(child)
        // The listener is removed whatever the flag says. Removing a listener that was never added
        // has no effect.
        if (child is ListItemRootView) {
            child.removeOnLayoutChangeListener(layoutChangeListener)
        }
    }

    fun setItemHeight(itemHeight: Int) {
        this.itemHeight = itemHeight.toFloat()
    }

    fun setEvtaLioViewAdapter(evtaLioViewAdapter: EvtaLioViewAdapter) {
        if (PatchProxy.applyVoidOneRefs(evtaLioViewAdapter, this, ListItemWrapperView::class.java, "3")) {
            return
        }
        this.evtaLioViewAdapter = evtaLioViewAdapter
    }

    fun setNeedWatchChildLayout(needWatchChildLayout: Boolean) {
        if (PatchProxy.isSupport(ListItemWrapperView::class.java) && PatchProxy.applyVoidOneRefs(needWatchChildLayout, this, ListItemWrapperView::class.java, "1")) {
            return
        }
        this.needWatchChildLayout = needWatchChildLayout
        // The flag reaches the root view only if setReactRootView was called earlier.
        reactRootView?.mNeedListenChildLayout = needWatchChildLayout
    }

    fun setReactRootView(reactRootView: ListItemRootView) {
        if (PatchProxy.applyVoidOneRefs(reactRootView, this, ListItemWrapperView::class.java, "2")) {
            return
        }
        this.reactRootView = reactRootView
    }

    fun setSuggestedSize(height: Int) {
        if (PatchProxy.isSupport(ListItemWrapperView::class.java) && PatchProxy.applyVoidOneRefs(height, this, ListItemWrapperView::class.java, "7")) {
            return
        }
        // Without layout params, for example before the view is attached to a parent, the call
        // does nothing and no reload is flagged.
        val oldHeight = layoutParams?.height
        val lp = layoutParams
        if (lp != null) {
            // A reload is flagged only on a real change; setting 200 when the height is already
            // 200 changes nothing.
            val needReload = (oldHeight != height)
            layoutParams?.height = height
            setLayoutParams(layoutParams)
            if (needReload) {
                evtaLioViewAdapter?.needReload = true
            }
        }
    }
}
