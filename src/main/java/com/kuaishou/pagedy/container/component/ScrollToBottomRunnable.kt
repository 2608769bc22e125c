/*
 * Posted after a load-more page is appended so the recycler checks again whether another page
 * should load.
 */
package com.kuaishou.pagedy.container.component

import com.kuaishou.pagedy.container.widget.DynamicNestedRecyclerView

class ScrollToBottomRunnable(private val recyclerView: DynamicNestedRecyclerView) :
    Runnable {
    override fun run() {
        recyclerView.checkLoadMore()
    }
}
