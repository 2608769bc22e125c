/*
 * Wraps the nested recycler view's updateLayout call as a Runnable, doing nothing else.
 */
package com.kuaishou.pagedy.container.component

import com.kuaishou.pagedy.container.widget.DynamicNestedRecyclerView

class RecyclerRefreshRunnable(private val recyclerView: DynamicNestedRecyclerView) : Runnable {
    override fun run() = recyclerView.updateLayout()
}
