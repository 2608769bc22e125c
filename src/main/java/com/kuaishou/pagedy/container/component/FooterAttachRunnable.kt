/*
 * Runs after layout to decide where the footer goes. When the adapter's data reaches past the last
 * visible position, the footer is appended as a list item. Otherwise it is floated under the last
 * item through attachFootView, with one retry a second later if that item's view was not created
 * yet.
 */
package com.kuaishou.pagedy.container.component

import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.container.adapter.DynamicComponentAdapter

import componentutil.ComponentUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import com.kwai.imsdk.internal.util.KwaiSchedulers

class FooterAttachRunnable(
    private val adapter: DynamicComponentAdapter,
    private val footer: Component,
    private val container: FrameLayout,
    private val footerView: View,
    val nestComponent: DynamicNestListComponent,
    private val visible: Boolean
) :
    Runnable {
    override fun run() {
        // Does nothing when the adapter has no last component.
        val v = adapter.getLastComponent() ?: return
        val recyclerView = nestComponent.recyclerView
        val lastSpan =
            (recyclerView?.layoutManager as? StaggeredGridLayoutManager)?.let {
                ComponentUtils.findLastVisiblePosition(
                    it
                )
            } ?: Integer.MAX_VALUE
        // Example: 20 items give a last index of 19; with the last visible position at 11, 19 >
        // 11, so the list overflows and the footer goes into it. Without a staggered layout
        // manager, MAX_VALUE means the footer is never inserted into the list.
        val adapterData = adapter.getDataList()
        val itemSize = adapterData.size - 1
        if (itemSize > lastSpan) {
            this.footer.rootView = null
            adapter.attachComponent(this.footer)
            adapter.insertData(this.footer, adapterData.size)
        } else {
            if (v.createViewSuccess()) {
                nestComponent.attachFootView(container, v.rootView, footerView, footer, adapter)
            } else {
                // 尝试延迟一秒再次创建
                nestComponent.footerWaitDisposable = Observable.timer(
                    1000,
                    TimeUnit.MILLISECONDS
                ).observeOn(KwaiSchedulers.MAIN).subscribe {
                    if (v.createViewSuccess()) {
                        nestComponent.attachFootView(container, v.rootView, footerView, footer, adapter)
                    }
                }
            }
        }
    }
}
