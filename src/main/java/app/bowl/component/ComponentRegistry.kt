/*
 * Declares lookups of component bindings by type name or index, component creation and membership
 * checks, plus operations that add, attach or remove components and bindings.
 */
package app.bowl.component

import android.view.ViewGroup
import com.kuaishou.bowl.core.component.Component

interface ComponentRegistry {

    fun getItemForType(typeName: String): ComponentBinding
    fun getItem(index: Int): ComponentBinding
    fun getSize(): Int
    fun createComponent(typeName: String): Component
    fun getPositionOfType(typeName: String): Int
    fun containsComponent(component: Component): Boolean

    fun addComponent(component: Component)
    fun attachComponent(parent: ViewGroup?, component: Component)
    fun removeItem(binding: ComponentBinding)
    fun removeByType(type: String)
}
