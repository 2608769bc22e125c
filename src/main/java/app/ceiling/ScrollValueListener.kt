/*
 * Reads a value from a component while a host list scrolls, and fires a callback once a check
 * passes. create reads and checks immediately, and registers a listener only if the check fails.
 * The listener re-reads on the first scroll movement and again at every idle state, then calls the
 * callback and unregisters itself once the check succeeds.
 */
package app.ceiling

import androidx.recyclerview.widget.RecyclerView
import app.bowl.log.SuperBowlLog
import com.kuaishou.bowl.core.component.Component

class ScrollValueListener : RecyclerView.OnScrollListener() {
    var container: CeilingHost? = null
    var component: Component? = null
    var valueGetter: ((Component?) -> Any?)? = null
    var valueChecker: (() -> Boolean)? = null
    var callback: (() -> Any?)? = null
    private var canTrigger = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canTrigger limits this to one read per scroll gesture until the list goes idle again.
        if (component?.rootView != null && canTrigger) {
            SuperBowlLog.debug("GetActualValueWithScroll action now")
            canTrigger = false
            trigger()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            trigger()
            SuperBowlLog.debug("GetActualValueWithScroll action reset")
            canTrigger = true
        }
    }

    fun trigger() {
        // The getter's return value is ignored, and valueChecker takes no arguments, so it has to
        // test whatever state the getter updated.
        valueGetter?.invoke(component)
        if (valueChecker?.invoke() == true) {
            callback?.invoke()
            release()
        }
    }

    fun release() {
        // Clearing the lambdas makes later trigger calls no-ops, since a null checker result never
        // equals true.
        container?.removeScrollListener(this)
        component = null
        container = null
        callback = null
        valueGetter = null
        valueChecker = null
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            rootListContainer: CeilingHost,
            component: Component,
            getValueFunction: (Component?) -> Any?,
            checkValueFunction: () -> Boolean,
            callback: (() -> Any?)? = null,
        ): ScrollValueListener? {
            var listener: ScrollValueListener? = null
            getValueFunction.invoke(component)
            // Already satisfied: the callback runs right away and null is returned, because no
            // listener is needed.
            if (checkValueFunction.invoke()) {
                callback?.invoke()
            } else {
                listener = ScrollValueListener()
                listener.valueChecker = checkValueFunction
                listener.container = rootListContainer
                listener.component = component
                listener.valueGetter = getValueFunction
                listener.callback = callback
                rootListContainer.addScrollListener(listener)
            }
            return listener
        }
    }
}
