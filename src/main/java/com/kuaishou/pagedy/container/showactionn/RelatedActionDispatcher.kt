package com.kuaishou.pagedy.container.showactionn

import android.view.ViewGroup
import com.kuaishou.bowl.core.component.Component

/**
 * Shows or hides the related components of a nested list: each child that names a related action
 * and a related component has that component shown when the list asks for it to be visible, and
 * hidden otherwise. [reset] hides every related component shown so far.
 */
class RelatedActionDispatcher {

    private val shown = LinkedHashMap<String, Component>()

    fun dispatch(children: List<Component>?, container: ViewGroup?, visible: Boolean) {
        if (children == null || container == null) {
            return
        }
        for (child in children) {
            val related = child.relatedComponent ?: continue
            if (child.relatedAction.isNullOrEmpty()) {
                continue
            }
            val key = child.getInstanceId() ?: child.getComponentName() ?: continue
            if (visible) {
                related.show()
                shown[key] = related
            } else {
                related.hide()
                shown.remove(key)
            }
        }
    }

    fun reset() {
        shown.values.forEach { it.hide() }
        shown.clear()
    }
}
