/*
 * When run, decides what happens to a child component's view in the list. The view is either
 * released and reinserted later, attached now, or attached after a one-second recheck. It compares
 * the adapter's component count with the last visible position of a staggered grid.
 * DynamicNestListComponent.attachComponent does the actual attaching, and the delayed check's
 * disposable is handed to the list.
 */
package com.kuaishou.pagedy.container.component

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import viewutil.findLastVisibleItemPosition2
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter
import scheduler.SchedulerHolder
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ComponentAttachRunnable(
    private val adapter: DynamicComponentAdapter,
    private val childComponent: Component,
    private val layout: FrameLayout?,
    private val view: View?,
    private val listComponent: DynamicNestListComponent,
    private val retry: Boolean
) : Runnable {
    override fun run() {
        val component = adapter.getCurrentComponent() ?: return
        val layoutManager = listComponent.getRecyclerView()?.layoutManager
        val staggeredGridLayoutManager = layoutManager as? StaggeredGridLayoutManager
        // Without a StaggeredGridLayoutManager the position is Int.MAX_VALUE, so the release
        // branch below cannot be taken.
        val findLastVisibleItemPosition =
            (staggeredGridLayoutManager?.findLastVisibleItemPosition2() ?: Int.MAX_VALUE)
        val allComponent = adapter.getComponents()
        // Example: with 10 components and last visible position 5, 9 > 5, so the child's view is
        // dropped and the child is reinserted at index 10 instead of being attached.
        if (allComponent.size - 1 > findLastVisibleItemPosition) {
            childComponent.rootView = null
            adapter.releaseComponent(childComponent)
            adapter.notifyItemInserted(childComponent, allComponent.size)
        } else if (component.createViewSuccess()) {
            listComponent.attachComponent(layout, component.rootView, view, childComponent, adapter)
        } else listComponent.addDisposable(
            // View not created yet: check once more after a delay
            Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerHolder.mainScheduler)
                .subscribe {
                    // Only this one recheck is made. If the view still was not created, nothing is
                    // attached.
                    if (component.createViewSuccess())
                        listComponent.attachComponent(layout, component.rootView, view, childComponent, adapter)
                }
        )
    }
}
