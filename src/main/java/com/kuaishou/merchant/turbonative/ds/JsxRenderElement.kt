/*
 * Renders one JSX element. render first asks the view creator for a native view by name and has
 * the props resolver apply props, prop signals and children to it. If there is no such view, it
 * looks up a function component in scope, calls it with a props object and renders the Renderable
 * it returns. Each prop signal is wired so that a change re-evaluates that prop on the component's
 * props object. update and callFunction reuse the stored props and currentView.
 */
package com.kuaishou.merchant.turbonative.ds

import com.kuaishou.merchant.turbonative.js.JsArray
import com.kuaishou.merchant.turbonative.js.JsxParams
import com.kuaishou.merchant.turbonative.render.UpdateType
import com.kuaishou.merchant.turbonative.widget.TNBaseView
import app.js.node.FunctionDef
import node.Node2
import render.ViewUpdater
import app.runtime.Renderable
import signal.ComputedSignal
import signal.ReadableSignal
import signal.SignalNode
import signal.SignalObserver
import app.variable.JsStackFrameRoot
import app.variable.Scope
import app.variable.ValueConverter

class JsxRenderElement(
    val jsEvaluator: JsEvaluator,
    val scope: Scope,
    val name: String,
    val props: HashMap<String, Any?>,
    val propsSignals: HashMap<String, ComputedSignal>,
    val elementData: SignalNode,
    val children: List<Renderable?>?,
    val baseNode: Node2
) : Renderable {

    /**
     * Replaced on every render call. It holds the native view or the view of the component's
     * returned Renderable, and is null when neither yields one; update passes it to the resolver
     * as is.
     */
    var currentView: TNBaseView<*>? = null

    private val viewCreator = jsEvaluator.viewCreator
    private val renderer: ViewUpdater<TNBaseView<*>>? = jsEvaluator.propsResolver

    /**
     * A new children list goes only to a "setData" function prop, called with no this value; if
     * that prop is missing or not a function, the list is ignored.
     */
    override fun onChildrenChanged(list: List<Any?>?) {
        val setData = props["setData"]
        if (setData is FunctionDef) {
            jsEvaluator.callFunction(setData, null, list, true)
        }
    }

    override fun render(isUpdate: Boolean?, payload: Any?): Any? {
        // The view is obtained again on each render, so a re-render gets whatever obtainView
        // returns now; it is null when viewCreator is null or has no view for this name.
        currentView = viewCreator?.obtainView(name) as TNBaseView<*>?
        if (currentView != null) {
            // The context is bound before updateView so the view already has it while props are
            // applied.
            currentView?.bindContext(jsEvaluator.logger?.context)
            renderer?.updateView(this, name, currentView!!, props, propsSignals, children, isUpdate, null, payload)
        } else {
            // 是否是函数定义的组件
            var renderable: FunctionDef? = (scope.findFunction(name)?.toDecl(scope))
            // Falls back to a variable holding a function value; the cast needs the unwrapped
            // value to be a FunctionDef or null.
            if (renderable == null) {
                renderable = scope.findVariable(name)?.let { ValueConverter.unwrapValue(it) } as FunctionDef?
            }
            // When the name matches neither a view nor a function, the resolver is still called,
            // with a null view.
            if (renderable == null) {
                renderer?.updateView(
                    this, name, currentView, props, propsSignals, children, isUpdate, null, payload
                )
            }
            if (renderable != null) {
                renderable.scope = scope
                val initProps = mutableMapOf<Any, Any?>()
                initProps.putAll(props)
                // Children go in under "children" as a JsArray, replacing any prop of that name.
                initProps["children"] = JsArray(children)

                // Local map that shadows the field: it maps each prop key to the signals its
                // expression read.
                val propsSignals = HashMap<String, MutableList<ReadableSignal>>()
                val compProps = JsxParams(initProps, propsSignals)

                // 把 props 里面的依赖跟组件的 props 给关联起来
                for ((key, ref) in this.propsSignals) {
                    propsSignals[key] = ref.jsSignals
                    // On change, the observer re-evaluates the prop expression in a fresh frame
                    // and writes the result into compProps. It then replaces ref.jsSignals with
                    // the signals read during that run, so later changes follow the current
                    // dependencies.
                    ref.propagateObserver(SignalObserver(
                        hashCode(),
                        {
                            val funScope = JsStackFrameRoot(ref.scope, "${name}-JsxRenderPropsRefresh")
                            compProps[key] = ValueConverter
                                .unwrapValue(jsEvaluator.evaluateNode(ref.expr, ref.frame, funScope))
                            funScope.context?.readSignals?.let {
                                // 设置新的依赖列表
                                ref.jsSignals = it
                            }
                        }
                    ))
                }


                // 变量定义，执行函数返回值，如果是 RenderElement，则执行 rander 方法
                jsEvaluator.invokeKeepingFrame(renderable, listOf(compProps))?.let {
                    // Only a Renderable result yields a view; any other return value leaves
                    // currentView null.
                    if (it is Renderable) {
                        currentView = (it.render() as? TNBaseView<*>)
                        if (it is JsxRenderElement) {
                            // Effects of the returned element's frame run only after it has
                            // rendered.
                            jsEvaluator.runEffect(it.elementData.frame)
                        }
                    }
                }
            }
        }
        return currentView
    }

    override fun update(type: UpdateType?, payload: Any?) {
        // Passes null signals and isUpdate true, so only the stored values are applied again to
        // the current view.
        renderer?.updateView(this, name, currentView, props, null, children, true, type, payload)
    }

    override fun callFunction(functionName: String, data: String): Any? {
        // Looks up a prop by name and calls it with data as its only argument; returns null when
        // that prop is not a function.
        val func = props[functionName]
        if (func is FunctionDef) {
            return jsEvaluator.callFunction(func, null, listOf(data), true)
        }
        return null
    }
}
