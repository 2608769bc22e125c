/*
 * Adds the list's current vertical scroll offset to the offset already stored in PageValueStore
 * for this page. It saves the sum under the page's current counter and copies the raw current
 * offset into the adapter's scroll listener.
 */
package com.kuaishou.pagedy.container.component

import android.view.View
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import dynamicpage.PageValueStore
import kotlin.jvm.internal.Ref

class ScrollOffsetSaver(
    private val adapter: DynamicComponentAdapter?,
    private val listComponent: DynamicNestListComponent,
    private val childComponent: Component,
    private val offsetRef: Ref.IntRef,
    private val view: View?
) : Runnable {
    override fun run() {
        val offsetY = PageValueStore.getIntValue(listComponent.pageHashCode)
        val offsetCount = PageValueStore.getPageCounter(listComponent.pageHashCode)
        // With no recycler view the current offset counts as 0, so the stored offset is written
        // back unchanged.
        val currentComputeVerticalScrollOffset = listComponent.getRecyclerView()?.computeVerticalScrollOffset() ?: 0
        adapter?.let {
            it.scrollListener?.offsetY = currentComputeVerticalScrollOffset
        }
        // Example: a stored offsetY of 300 and a current offset of 120 write 420 for this page
        // hash and counter.
        PageValueStore.setKeyedValue(listComponent.pageHashCode, offsetCount, offsetY + currentComputeVerticalScrollOffset)
    }
}
