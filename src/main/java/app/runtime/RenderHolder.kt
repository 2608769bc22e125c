/*
 * Wraps one script value and produces rendered output chosen by its runtime type. A JSX element
 * renders directly, an array renders its JSX elements into a list, a text node renders its text,
 * and anything else gives null.
 */
package app.runtime

import com.kuaishou.merchant.turbonative.ds.JsxRenderElement
import com.kuaishou.merchant.turbonative.js.JsArray
import node.JsxTextNode
import signal.ComputedSignal

class RenderHolder(
    var value: Any?, val renderContext: ComputedSignal? = null,
) : Renderable {

    override fun render(update: Boolean?, parentView: Any?): Any? {
        // Every element is rendered with update false and no parent, whatever arguments this call
        // receives.
        return when (value) {
            is JsxRenderElement -> ((value as JsxRenderElement).render(false, null))
            is JsArray -> {
                val arr = value as JsArray
                val list = ArrayList<Any>()
                // Only JSX elements in the array are rendered
                for (i in 0 until arr.itemCount()) {
                    (arr.get(i) as? JsxRenderElement)?.render(false, null)?.let { list.add(it) }
                }
                // For example, an array of [element, "text", element] gives a list of two results.
                // Non-element items and null render results are left out.
                list
            }

            is JsxTextNode -> (value as JsxTextNode).renderText()
            else -> null
        }
    }

    /**
     * Falls through to the Renderable default, which returns null.
     */
    override fun callFunction(functionName: String, data: String): Any? {
        return super.callFunction(functionName, data)
    }

}
