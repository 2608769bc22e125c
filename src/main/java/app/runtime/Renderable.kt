/*
 * Contract for objects that produce output through render. The other hooks default to doing
 * nothing or returning null.
 */
package app.runtime

import com.kuaishou.merchant.turbonative.render.UpdateType

interface Renderable {

    fun render(update: Boolean? = false, parentView: Any? = null): Any?

    fun onChildrenChanged(list: List<Any?>?) {
    }

    fun update(type: UpdateType?, payload: Any? = null) {
    }

    fun callFunction(functionName: String, data: String): Any? {
        return null
    }
}
