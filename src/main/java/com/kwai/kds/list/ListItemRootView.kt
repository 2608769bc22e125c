/*
 * A React root view that serves as one list item. Once the adapter reports the list ready, it
 * hands touch events to TouchEventDispatcher. When child-layout listening is on, it resizes itself
 * to the vertical span of its children. It also maps its root tag to currentBundleId in
 * ComponentRegistry. mNeedListenChildLayout is set from outside, for example by
 * ListItemWrapperView.setNeedWatchChildLayout, and is read on every child layout change. Each
 * override first calls PatchProxy and returns early when PatchProxy reports that it handled the
 * call.
 */
package com.kwai.kds.list

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.facebook.react.ReactRootView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import touch.TouchEventDispatcher
import app.evtalio.EvtaLioRegistry
import bundle.ComponentRegistry

class ListItemRootView(context: Context) : ReactRootView(context) {
    /**
     * The layout listener added in onViewAdded reads this flag. When it is false, that listener
     * only logs.
     */
    var mNeedListenChildLayout = false

    /**
     * onInterceptTouchEvent checks this adapter. When it is null, touches take the normal
     * ReactRootView path.
     */
    var kdsAdapter: EvtaLioViewAdapter? = null

    var evtaLioViewId: Int = 0

    //item view on adapter position
    var position: Int = -1

    /**
     * This starts empty. setRootViewTag registers whatever value it holds at that moment, so it
     * must be assigned before the tag is set.
     */
    var currentBundleId = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, ListItemRootView::class.java, "1")) {
                return
            }
            field = value
        }

    init {
        EvtaLioRegistry.logInfo("Tank ListItemRootView ::")
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val patchResult = PatchProxy.applyOneRefs(ev, this, ListItemRootView::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        //adapter 要求拦截时，把事件交给分发器并消费掉
        return if (kdsAdapter?.isListReady() == true) {
            TouchEventDispatcher.dispatchTouchEvent(this, ev)
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onViewAdded(v: View?) {
        if (PatchProxy.applyVoidOneRefs(v, this, ListItemRootView::class.java, "4")) {
            return
        }
        super.onViewAdded(v)

        // A new listener is attached for each added child and is not removed here. Any child's
        // layout change therefore recomputes the bounds over all current children.
        v?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                if (PatchProxy.isSupport(this.javaClass) && PatchProxy.applyVoid(arrayOf(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom), this, this.javaClass, "1")) {
                    return
                }
                if (mNeedListenChildLayout) {
                    //has listen child layout and change rootview layout to max
                    val count = childCount
                    // Both start at 0, so the span always includes y=0. For example, a single
                    // child laid out at 10..110 gives minTop 0, maxBottom 110 and rootHeight 110.
                    var minTop = 0
                    var maxBottom = 0
                    for (i in 0 until count) {
                        val childView = getChildAt(i)
                        val top = childView.top
                        val bottom = childView.bottom
                        if (top < minTop) {
                            minTop = top
                        }
                        if (bottom > maxBottom) {
                            maxBottom = bottom
                        }
                    }
                    val rootHeight = maxBottom - minTop
                    EvtaLioRegistry.logDebug("Tank layoutChange ListItemRootView :: position($position) minTop($minTop) maxHeight($rootHeight)")
                    // The 1px tolerance ignores rounding jitter; for example, rootHeight 300
                    // against a current height of 301 is left alone. Otherwise size and position
                    // are forced directly, keeping left and right and placing the top at minTop.
                    if (rootHeight > 0 && Math.abs(rootHeight - height) > 1) {
                        setMeasuredDimension(this@ListItemRootView.right - this@ListItemRootView.left, rootHeight)
                        layout(this@ListItemRootView.left, minTop, this@ListItemRootView.right, rootHeight + minTop)

                        EvtaLioRegistry.logDebug("Tank ListItemRootView :: will layout ${v.javaClass.simpleName}")
                    }
                    EvtaLioRegistry.logDebug("Tank ListItemRootView :: \np: $position [$left $top $right ${this@ListItemRootView.bottom}] size($width $height) \nc: ${v.javaClass.simpleName} [${v.left} ${v.top} ${v.right} ${v.bottom}] " +
                            "\nsize(${v.width} ${v.height}) rootView (${this@ListItemRootView.measuredWidth}, ${this@ListItemRootView.measuredHeight})")
                } else {
                    EvtaLioRegistry.logDebug("Tank ListItemRootView :: position($position) no-need-listener")
                }
            }
        })
    }

    override fun setRootViewTag(rootViewTag: Int) {
        if (PatchProxy.isSupport(ListItemRootView::class.java) && PatchProxy.applyVoidOneRefs(rootViewTag, this, ListItemRootView::class.java, "3")) {
            return
        }
        super.setRootViewTag(rootViewTag)

        //把rootTag 跟当前的bundleId 做映射
        val rm = reactInstanceManager
        // If there is no React context or catalyst instance yet, registration is skipped without
        // error.
        val ctx = rm?.currentReactContext ?: return
        val catalystInstance = ctx.catalystInstance ?: return
        ComponentRegistry.getInstance().registerComponentName(catalystInstance, rootViewTag, currentBundleId)
    }
}
