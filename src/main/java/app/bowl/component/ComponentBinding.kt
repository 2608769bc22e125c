/*
 * Pairs a type identifier and component with the adapter delegate handling it.
 */
package app.bowl.component

import com.kuaishou.bowl.core.component.Component

class ComponentBinding(
    val typeIdentify: String,
    val component: Component,
    val delegate: ComponentAdapter2<*>
)
