/*
 * Runs when the load-more subscription is disposed and tells the owning component that the load
 * was cancelled, passing the task's adapter.
 */
package com.kuaishou.pagedy.container.component

import com.kwai.robust.PatchProxy

import io.reactivex.functions.Action

class DisposeReloadAction(val task: LoadMoreTask) : Action {

    override fun run() {
        if (PatchProxy.applyVoid(null, this, DisposeReloadAction::class.java, "1")) return
        task.owner.onLoadMoreCancel(task.dynamicComponentAdapter)
    }
}
