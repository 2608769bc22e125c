/*
 * Links the script renderer to native views. updateView runs for an element's first render and
 * again on each update, and the update flag tells the two apart. Event listeners and signal
 * observers are attached only on the first render; props, styles and children are applied again on
 * every call. Control tags get their children from renderControlChildren, which evaluates the
 * element's own child expressions, and truthy supplies Show's test of its when value.
 */
package com.kuaishou.merchant.turbonative.tk

import app.js.node.FunctionDef
import app.runtime.Renderable
import app.variable.JsStackFrameRoot
import app.variable.ValueConverter
import com.kuaishou.merchant.dalrevan.widget.TNView
import com.kuaishou.merchant.dalrevan.widget.TNTextView
import com.kuaishou.merchant.turbonative.ds.JsEvaluator
import com.kuaishou.merchant.turbonative.ds.JsxRenderElement
import com.kuaishou.merchant.turbonative.js.JsArray
import com.kuaishou.merchant.turbonative.render.UpdateType
import com.kuaishou.merchant.turbonative.widget.TNBaseView
import event.EventCallback
import render.ViewUpdater
import signal.ComputedSignal
import signal.SignalObserver

/**
 * Puts a rendered JSX element onto its native view: plain props go to the view's binder (a "style"
 * object is merged into them), function props named on<Event> become the view's event listeners,
 * reactive props are applied again whenever a signal they read changes, and the rendered children
 * are added as sub-views (text children become a text view's text). The control tags Show and For
 * render their children themselves: Show while "when" is truthy, For once per item of "each".
 */
class TKPropsResolver(private val evaluator: JsEvaluator) : ViewUpdater<TNBaseView<*>> {

    override fun updateView(
        self: Renderable,
        viewName: String,
        view: TNBaseView<*>?,
        props: HashMap<String, Any?>,
        propsSignals: HashMap<String, ComputedSignal>?,
        children: List<Renderable?>?,
        update: Boolean?,
        updateType: UpdateType?,
        parentView: Any?
    ) {
        if (view == null) {
            return
        }
        // A null update flag counts as a first render; only an explicit true is an update.
        val firstRender = update != true
        if (firstRender) {
            bindEvents(view, props)
        }
        view.applyProps(styleProps(props))

        propsSignals?.forEach { (key, signal) ->
            if (firstRender) {
                // The observer writes into the same props map this render uses, so a signal change
                // overwrites that one key in place and then pushes the whole merged prop set to
                // the view again. It is added only on the first render, so an element keeps one
                // observer per reactive prop.
                signal.addObserver(SignalObserver(self.hashCode(), {
                    val scope = JsStackFrameRoot(signal.scope, "$viewName-PropsRefresh")
                    props[key] = ValueConverter.unwrapValue(evaluator.evaluateNode(signal.expr, signal.frame, scope))
                    view.applyProps(styleProps(props))
                }))
            }
        }

        val rendered = when (viewName) {
            "Show", "show", "For", "for" -> renderControlChildren(self, viewName, props)
            else -> children
        }
        // On an update the container is emptied first, or each rerender would append a second copy
        // of every child. A child may render to one view or to a list of them, and non-view
        // results are dropped.
        if (view is TNView) {
            if (!firstRender) {
                view.removeAllSubviews()
            }
            rendered?.forEach { child ->
                when (val result = child?.render(update, view)) {
                    is TNBaseView<*> -> view.addSubview(result)
                    is List<*> -> result.forEach { if (it is TNBaseView<*>) view.addSubview(it) }
                }
            }
        } else if (view is TNTextView) {
            val text = StringBuilder()
            // The text is the children's non-view results joined in order, so children rendering
            // "Total: " and 3 give "Total: 3". The text prop is used only when the children
            // produced no text.
            rendered?.forEach { child ->
                val result = child?.render(update, view)
                if (result != null && result !is TNBaseView<*>) {
                    text.append(result)
                }
            }
            props["text"]?.let { if (text.isEmpty()) text.append(it) }
            view.setText(text.toString())
        }
    }

    /** The props without the event functions, with the entries of a "style" object merged in. */
    private fun styleProps(props: Map<String, Any?>): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        for ((key, value) in props) {
            if (value is FunctionDef) {
                continue
            }
            if (key == "style" && value is Map<*, *>) {
                value.forEach { (k, v) -> if (k != null) result[k.toString()] = ValueConverter.unwrapValue(v) }
            } else {
                result[key] = value
            }
        }
        return result
    }

    /** onClick → "click", onTap → "tap": each calls the script function with the event. */
    private fun bindEvents(view: TNBaseView<*>, props: Map<String, Any?>) {
        for ((key, value) in props) {
            // The length check skips a bare "on" key, and the rest is lowercased, so onLongPress
            // listens for "longpress".
            if (value is FunctionDef && key.length > 2 && key.startsWith("on")) {
                val type = key.substring(2).lowercase()
                view.addEventListener(type, EventCallback { event ->
                    evaluator.callFunction(value, null, listOf(event), true)
                }, false)
            }
        }
    }

    private fun renderControlChildren(self: Renderable, viewName: String, props: Map<String, Any?>): List<Renderable?>? {
        val element = self as? JsxRenderElement ?: return null
        val node = element.elementData
        val nodes = node.expressions ?: return null
        val result = ArrayList<Renderable?>()
        if (viewName == "Show" || viewName == "show") {
            // A false when gives an empty list rather than null, so on an update the container is
            // still cleared but shows nothing.
            if (!truthy(props["when"])) {
                return result
            }
            for (child in nodes) {
                result.add(evaluator.renderNode(child, node.frame, node.scope, node.childrenSignals))
            }
            return result
        }
        val items = props["each"] as? List<*> ?: return result
        for (child in nodes) {
            // Each child expression of For must evaluate to a function, which is called with
            // (item, index) for every item. Two functions over three items make six calls, and an
            // array result is flattened into the list.
            val function = ValueConverter.unwrapValue(evaluator.evaluateNode(child, node.frame, node.scope)) as? FunctionDef
                ?: continue
            items.forEachIndexed { index, item ->
                val value = evaluator.invokeWithFrame(function, null, listOf(item, index), node.scope)
                when (value) {
                    is Renderable -> result.add(value)
                    is JsArray -> value.forEach { if (it is Renderable) result.add(it) }
                }
            }
        }
        return result
    }

    /**
     * Null, false, numeric zero and the empty string are false; any other value, such as the
     * string "0" or an empty list, is true.
     */
    private fun truthy(value: Any?): Boolean = when (val v = ValueConverter.unwrapValue(value)) {
        null -> false
        is Boolean -> v
        is Number -> v.toDouble() != 0.0
        is String -> v.isNotEmpty()
        else -> true
    }
}
