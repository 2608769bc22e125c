/*
 * Holds the related-action handlers, starting with two and optionally a ceiling handler, and
 * drives them against a dynamic list container. applyRelatedActions posts to the container. When
 * the posted work runs, it uninstalls every handler, attaches each handler whose position equals a
 * component's relatedAction, then installs all handlers again. The list is read-only and is
 * swapped for a new one when the ceiling handler is added.
 */
package app.ceiling

import com.kuaishou.bowl.core.component.Component
import com.kuaishou.evroza.container.showactionn.CeilingActionHandler
import com.kuaishou.evroza.container.showactionn.SuspendActionHandler2
import com.kuaishou.evroza.container.widget.DynamicRootListContainer

class ActionHandlerManager {

    /**
     * 吸顶
     */
    val ceilingHandler = CeilingActionHandler()

    /**
     * 具体添加的吸顶，悬浮挂件等。
     */
    private var handlers: List<RelatedAction> = listOf(
            SuspendActionHandler2(),
            BottomRelatedAction()
    )

    /**
     * 吸顶处理尚未加入时，把它加到列表末尾
     */
    fun addCeilingHandler() {
        // The contains check keeps the ceiling handler from being appended twice, and a later
        // applyRelatedActions iterates whichever list is current when its posted block runs.
        if (handlers.contains(ceilingHandler).not()) {
            handlers = handlers + ceilingHandler
        }
    }


    fun removeAllHandlers() {
        handlers.forEach {
            it.uninstall()
            it.install()
            it.remove()
        }
    }

    fun bindAll() {
        handlers.forEach {
            it.install()
        }

    }

    fun applyRelatedActions(components: List<Component>?, container: DynamicRootListContainer?) {
        container ?: return
        // The work runs later on the container's queue. A null component list counts as empty, so
        // handlers are still uninstalled and reinstalled.
        container.post {
            unbindAll()
            components.orEmpty().forEach { component ->
                if (component.relatedComponent != null
                        && component.relatedAction != null){
                    // A component is attached to every handler whose position matches, not just
                    // the first.
                    handlers.forEach { handler ->
                        if (handler.position == component.relatedAction) {
                            handler.attach(container, component, false)
                        }
                    }
                }
            }
            bindAll()
        }
    }

    fun unbindAll() {
        handlers.forEach {
            it.uninstall()
        }
    }


    companion object {
        const val MOUNTING_HEIGHT_METHOD = "getMountingHeight"
    }
}
