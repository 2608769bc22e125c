package com.kuaishou.pagedy.container.showactionn

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.container.widget.DynamicRootListContainer

/**
 * Runs the scroll-related actions of a list's children: a child with the "ceiling" action shows
 * its related component once the child has scrolled out over the top of the list, and hides it
 * again when the child comes back. In the half page every such child is tracked the same way.
 */
class ScrollRelatedActionManager : RecyclerView.OnScrollListener() {

    private val actions = LinkedHashMap<String, Component>()
    private var keepSelf = false
    private var halfPage = false
    private val leftOverTop = HashMap<Component, Boolean>()

    fun setupHalfPage(children: List<Component>?, container: DynamicRootListContainer) {
        halfPage = true
        register(children, container)
    }

    /** [keepSelf]: the child itself stays (its ceiling view is not replaced by another). */
    fun setupActions(children: List<Component>?, container: DynamicRootListContainer, keepSelf: Boolean) {
        this.keepSelf = keepSelf
        register(children, container)
    }

    private fun register(children: List<Component>?, container: DynamicRootListContainer) {
        children?.filter { it.action == CEILING || it.relatedAction == CEILING }?.forEach {
            actions[it.getInstanceId() ?: it.getComponentName()] = it
        }
        update(container.rootRecyclerView)
    }

    fun removeAction(instanceId: String?) {
        actions.remove(instanceId)?.relatedComponent?.hide()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        update(recyclerView)
    }

    private fun update(recyclerView: RecyclerView) {
        actions.values.forEach { source ->
            val related = source.relatedComponent ?: return@forEach
            if (keepSelf && related === source) {
                return@forEach
            }
            val view: View? = source.rootView
            val outOverTop = if (view != null && view.parent === recyclerView) {
                leftOverTop[source] = view.top + view.bottom < recyclerView.height
                view.bottom <= 0
            } else {
                leftOverTop[source] == true
            }
            if (outOverTop) related.show() else related.hide()
        }
    }

    fun release() {
        actions.clear()
        leftOverTop.clear()
        halfPage = false
    }

    companion object {
        const val CEILING = "ceiling"
    }
}
