/*
 * Passes each component emitted by the load-more stream to the owner's onLoadMoreSuccess, together
 * with the task's adapter. The shared channel-params element is read at delivery time, not when
 * the task was created.
 */
package com.kuaishou.pagedy.container.component

import com.kuaishou.bowl.core.component.Component
import com.kwai.robust.PatchProxy

import io.reactivex.functions.Consumer

/**
 * 成功
 */
class SuccessConsumer(val task: LoadMoreTask) : Consumer<Component> {

    override fun accept(component: Component) {
        if (PatchProxy.applyVoidOneRefs(component, this, SuccessConsumer::class.java, "1")) return
        task.owner.onLoadMoreSuccess(
            component, task.dynamicComponentAdapter,
            task.channelParams.element,
        )
    }
}
