package app.component.action

import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.container.widget.DynamicRootListContainer

/**
 * Shows the suspended (floating) parts of a list: every child whose action is "suspend" shows
 * the component related to it. [reset] hides them again.
 */
class SuspendActionDispatcher {

    private val shown = LinkedHashMap<String, Component>()

    fun dispatch(children: List<Component>?, container: DynamicRootListContainer?) {
        if (children == null || container == null) {
            return
        }
        children.filter { it.action == SUSPEND }.forEach { child ->
            val related = child.relatedComponent ?: return@forEach
            related.show()
            shown[child.getInstanceId() ?: child.getComponentName()] = related
        }
    }

    fun reset() {
        shown.values.forEach { it.hide() }
        shown.clear()
    }

    companion object {
        const val SUSPEND = "suspend"
    }
}
