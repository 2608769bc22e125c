/*
 * Runs after layout to get the nested recycler view ready to scroll. It also refreshes the layout
 * when more pages remain and the list was not loaded from cache.
 */
package com.kuaishou.pagedy.container.component

import android.view.View
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import com.kuaishou.pagedy.container.widget.DynamicNestedRecyclerView
import kotlin.jvm.internal.Ref

class PostLayoutRunnable(
    private val recyclerView: DynamicNestedRecyclerView,
    private val adapter: DynamicComponentAdapter,
    private val listComponent: DynamicNestListComponent,
    private val childComponent: Component,
    private val offsetRef: Ref.IntRef,
    private val view: View?
) : Runnable {


    /**
     * also keeps prepareScroll first and returns its result. The layout update only runs after it.
     */
    override fun run() = recyclerView.prepareScroll().also {
        if (adapter.hasMore() && listComponent.isFromCache.not()) recyclerView.updateLayout()
    }
}
