/*
 * Scrolls the nested list to one child component as the anchor, passing extra params to the scroll
 * helper. AnchorParamsRequestCallback receives the outcome.
 */
package com.kuaishou.pagedy.container.component

import app.evroza.scroll.AnchorScrollHelper
import com.kuaishou.bowl.core.component.Component

class AnchorParamsRequestRunnable(
    val listComponent: DynamicNestListComponent,
    val component: Component,
    val key: String,
    private val params: Map<String, Any?>?
) : Runnable {
    /**
     * indexOf gives -1 when the component is not among the list's children, and that value is
     * passed on unchanged.
     */
    override fun run() = AnchorScrollHelper().scrollToAnchor(
        listComponent.getRecyclerView(),
        listComponent.children.indexOf(component),
        AnchorParamsRequestCallback(this),
        params
    )
}
