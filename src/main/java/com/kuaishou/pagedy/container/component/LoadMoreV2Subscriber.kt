/*
 * Starts a page load for the action's fragment each time the Observable built from it is
 * subscribed. Results are routed into the emitter through LoadMoreV2Callback.
 */
package com.kuaishou.pagedy.container.component

import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.PagedyManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import live.watch.PageConfig

class LoadMoreV2Subscriber(private val action: LoadMoreV2Action, private val config: PageConfig) : ObservableOnSubscribe<Component> {

    override fun subscribe(emitter: ObservableEmitter<Component>) {
        // The config is fixed at construction, so every subscription sends the same request.
        PagedyManager.getInstance().loadComponent(action.component.getCurFragment(), config, LoadMoreV2Callback(emitter))
    }
}
