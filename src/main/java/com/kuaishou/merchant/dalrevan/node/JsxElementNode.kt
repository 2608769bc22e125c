/*
 * Parses a JSX element from JSON into a tag name, prop expression nodes and child nodes, and turns
 * it into a JsxRenderElement when evaluated. Parsing also bumps an ElementCounter counter chosen
 * by tag name. At render time each prop is evaluated under its own tracking frame, so the signals
 * it reads can be captured in a ComputedSignal. The children list and a shared read-signal list
 * are handed to a SignalNode. Control tags (Show/For) keep their non-condition props as
 * unevaluated nodes and skip eager child rendering.
 */
package com.kuaishou.merchant.dalrevan.node

import app.common.util.forEachNonNull
import app.common.util.getContent
import app.common.util.getName
import app.js.core.Evaluable
import app.js.core.ElementCounter
import app.expression.Node2
import app.js.core.NodeFactory
import app.runtime.Renderable
import app.variable.JsStackFrameRoot
import app.variable.JsStackHolder
import app.variable.Scope
import app.variable.ValueConverter
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kuaishou.merchant.dalrevan.ds.JsxRenderElement
import org.json.JSONObject
import signal.ComputedSignal
import signal.SignalEntry
import signal.SignalNode

class JsxElementNode : Node2(500), Evaluable {

    private lateinit var name: String
    /**
     * Prop name to expression node, filled by parse; a repeated prop name keeps the last node.
     */
    private var props: MutableMap<String, Node2> = mutableMapOf()
    private var children: MutableList<Node2> = mutableListOf()

    override fun evaluate(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope): Any? {
        // 相应的，创建 JsxRenderElement 的时候，需要记录 关联上是哪个 JsxElementNode
        return buildRenderElement(
            jsEvaluator,
            this@JsxElementNode,
            frame, scope
        )
    }

    override fun parse(element: JSONObject) {
        val content = element.getContent()
        name = content.getName()

        // Container and control tags share the default counter, images and text have their own,
        // and other tags are not counted; a counter with no value yet counts as 0, so the first
        // image sets it to 1.
        if (name == "view" || name == "Show" || name == "For")
            ElementCounter.defaultCounter().set((ElementCounter.defaultCounter().get() ?: 0) + 1)
        else if (name == "image") {
            ElementCounter.imageCounter().set((ElementCounter.imageCounter().get() ?: 0) + 1)
        } else if (name == "text") {
            ElementCounter.textCounter().set((ElementCounter.textCounter().get() ?: 0) + 1)
        }

        content.optJSONArray("prop")?.forEachNonNull<JSONObject> {
            val key = it.getName()
            val value = it.optJSONObject("value")
            props[key] = NodeFactory.create(value)
        }
        content.optJSONArray("children")?.forEachNonNull<JSONObject> {
            children.add(NodeFactory.create(it))
        }
    }

    fun getChildren(): MutableList<Node2> {
        return children
    }

    fun getProps(): Map<String, Node2> {
        return props
    }

    /**
     * Accepts both capitalised and lower-case forms of Show and For; such tags get special prop
     * and child handling in buildRenderElement.
     */
    fun isControlTag(name: String): Boolean {
        return listOf(
            "Show",
            "show",
            "For",
            "for"
        ).contains(name)
    }

    fun buildRenderElement(
        jsEvaluator: JsEvaluator,
        jsxNode: JsxElementNode,
        frame: JsStackHolder,
        scope: Scope
    ): JsxRenderElement {
        val props: HashMap<String, Any?> = HashMap()
        val exprProps: HashMap<String, ComputedSignal> = HashMap()

        val allReadSignals: ArrayList<SignalEntry> = ArrayList()
        val children = jsxNode.children
        // The SignalNode holds the same allReadSignals list that is passed to every renderNode
        // call below, together with the raw children, frame and scope.
        val childrenNode = SignalNode(children, allReadSignals, frame, scope)

        for (prop in jsxNode.props) {
            // A fresh root per prop keeps each prop's recorded signal reads separate from those of
            // the other props.
            val readableScope = JsStackFrameRoot(scope, "JsxRenderProps")

            // Ordinary tags evaluate every prop, while control tags evaluate only when and each;
            // for a Show with when and fallback, when is evaluated and fallback stays a Node2.
            if (!isControlTag(jsxNode.name) ||
                prop.key == "when" ||
                prop.key == "each"
            ) {
                val value = ValueConverter.unwrapValue(
                    jsEvaluator.evaluateNode(
                        prop.value,
                        frame, readableScope
                    )
                )
                props[prop.key] = value

                val readSignals = readableScope.context?.readSignals

                // A prop that read at least one signal also gets a ComputedSignal holding its
                // expression, the frame, the outer scope and the read signals, so it can be
                // recomputed; a prop that read none keeps only its value.
                if (readSignals!!.size > 0) {
                    // 保持对表达式的引用，仅绑定到 Scope
                    exprProps[prop.key] =
                        ComputedSignal(
                            prop.value,
                            frame, scope,
                            readableScope.context?.readSignals!!
                        )
                }
            } else {
                props[prop.key] = prop.value
            }
        }

        // Stays null for control tags, whose children reach the render element only as the
        // unrendered list inside childrenNode.
        var renderedChildrenNode: List<Renderable?>? = null
        if (isControlTag(jsxNode.name).not()) {
            val renderedChildren = ArrayList<Renderable?>(children.size)
            for (child in children) {
                val render =
                    jsEvaluator.renderNode(
                        child,
                        frame, scope, allReadSignals
                    )
                renderedChildren.add(render)
            }

            renderedChildrenNode = renderedChildren
        }

        return JsxRenderElement(
            jsEvaluator,
            scope,
            jsxNode.name,
            props,
            exprProps,
            childrenNode,
            renderedChildrenNode,
            this
        )
    }
}
