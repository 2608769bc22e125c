/*
 * Called once the page is ready for the anchor id. Whatever the success value, it sends anchor
 * data built from the component and the nest list's anchorConfig, which loadFooterData sets before
 * registering this callback.
 */
package com.kuaishou.pagedy.container.component

import app.anchor.AnchorCallback
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.PageDyComponentApi
import componentutil.ComponentUtils

class FooterDataCallback(
    val anchorId: String,
    val component: Component,
    val nestListComponent: DynamicNestListComponent
) : AnchorCallback {
    override fun onResult(success: Boolean) {
        val fragment = nestListComponent.getCurFragment()
        val anchorConfig = nestListComponent.anchorConfig!!
        PageDyComponentApi.sendComponentData(fragment, anchorId, ComponentUtils.buildAnchorData(component, anchorConfig))
    }
}
