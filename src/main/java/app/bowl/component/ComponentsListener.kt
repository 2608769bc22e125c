/*
 * A callback that receives the current component list and an optional focused component.
 */
package app.bowl.component

import com.kuaishou.bowl.core.component.Component

interface ComponentsListener {
    fun onComponentsUpdated(currentComponentList: List<Component>, focusComponent: Component?)
}
