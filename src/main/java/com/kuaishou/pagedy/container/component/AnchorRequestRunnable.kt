/*
 * Does the same anchor scroll as AnchorParamsRequestRunnable but without extra params.
 * AnchorRequestCallback receives the outcome.
 */
package com.kuaishou.pagedy.container.component

import app.evroza.scroll.AnchorScrollHelper
import com.kuaishou.bowl.core.component.Component

class AnchorRequestRunnable(val listComponent: DynamicNestListComponent, val component: Component, val key: String) :
    Runnable {
    /**
     * A fresh AnchorScrollHelper is created on each run.
     */
    override fun run() = AnchorScrollHelper().scrollToAnchor(
        listComponent.getRecyclerView(), listComponent.children.indexOf(component), AnchorRequestCallback(this)
    )
}
