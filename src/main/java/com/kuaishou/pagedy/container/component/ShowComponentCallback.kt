/*
 * When a scroll ends, sends the list's anchor info for one component to PageDyComponentApi under
 * the given key, whatever the success flag says.
 */
package com.kuaishou.pagedy.container.component

import app.evroza.scroll.ScrollCallback
import viewutil.getAnchorInfoMap
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.PageDyComponentApi

class ShowComponentCallback(private val key: String, private val component: Component, private val listComponent: DynamicNestListComponent) : ScrollCallback {
    override fun onResult(success: Boolean) {
        val fragment = listComponent.curFragment
        // The !! throws if the list's anchorInfo is null when the scroll finishes.
        val anchorInfo = listComponent.anchorInfo!!
        PageDyComponentApi.sendAnchorInfo(fragment, key, component.getAnchorInfoMap(anchorInfo))
    }

}
