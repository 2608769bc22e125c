/*
 * Runs parsed script functions and nodes against stack frames. Each entry point builds a
 * JsStackHolder over a scope, binds arguments with bindParameters, hands the body to runNode and
 * returns whatever ended up in frame.state. callFunction also puts a signal tracker in the frame's
 * context and notifies its observers once the body finishes. runEffect replays a frame's filters
 * and callbacks on BackgroundChecker, subscribing filters to the signals they read. renderNode
 * turns child nodes into Renderable values, and a child that read signals gets a ComputedSignal so
 * it can be recomputed.
 */
package com.kuaishou.merchant.dalrevan.ds

import android.os.SystemClock
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.core.timer.TNTimer
import com.kuaishou.merchant.dalrevan.js.JsArray
import com.kuaishou.merchant.dalrevan.js.JsIllegalArgumentException
import com.kuaishou.merchant.dalrevan.js.VariableKind
import com.kuaishou.merchant.dalrevan.node.JsxElementNode
import com.kuaishou.merchant.dalrevan.node.expr.IdNode
import com.kuaishou.merchant.dalrevan.widget.TNBaseView
import app.js.node.BinaryExpression
import app.js.node.FunctionDef
import app.js.node.IdentifierRef
import app.render.BackgroundChecker
import app.common.util.AppLog
import node.Evaluable
import node.Executable
import node.Node2
import node.RawNode
import render.ViewPool
import render.ViewUpdater
import app.runtime.JsScope
import app.runtime.RenderHolder
import app.runtime.Renderable
import signal.ComputedSignal
import signal.FrameListener
import signal.SignalEntry
import signal.SignalObserver
import signal.SignalTracker
import app.turbo.DalreVanRenderer
import app.variable.JsStackFrameRoot
import app.variable.JsStackHolder
import app.variable.NamedVariable
import app.variable.Scope
import app.variable.ValueConverter

class JsEvaluator(val dataSource: JsScope, val logger: DalreVanRenderer? = null) {
    /**
     * Set only through initialize, so it stays null until initialize is called; the same holds for
     * propsResolver and timer.
     */
    var viewCreator: ViewPool<TNBaseView<*>>? = null
        private set
    var propsResolver: ViewUpdater<TNBaseView<*>>? = null
        private set
    var timer: TNTimer? = null
        private set

    /**
     * Written only by invokeKeepingFrame, when keepFrame is true and the run produced a
     * Renderable; otherwise the previously kept frame stays.
     */
    var frame: JsStackHolder? = null
        private set

    fun initialize(viewCreator: ViewPool<TNBaseView<*>>, propsResolver: ViewUpdater<TNBaseView<*>>, timer: TNTimer) {
        this.viewCreator = viewCreator
        this.propsResolver = propsResolver
        this.timer = timer
    }

    fun invokeKeepingFrame(
        functionDecl: FunctionDef, args: List<Any?>? = null, keepFrame: Boolean = false
    ): Any? {
        // Falls back to the data source's scope when the function has no scope of its own; unlike
        // callFunction, no tracker or `this` variable is set up.
        val newFrame = JsStackHolder(functionDecl.scope ?: dataSource.getScope())
        bindParameters(functionDecl, args, newFrame)
        this.runNode(newFrame, newFrame.getJsStackFrame(), functionDecl.body)
        // The check happens after the body has run, because only the final state shows whether the
        // result is Renderable.
        if (newFrame.state is Renderable && keepFrame) {
            this.frame = newFrame
        }
        return newFrame.state
    }


    fun callFunction(
        functionDecl: FunctionDef,
        functionScope: Any?,
        args: List<Any?>? = null,
        catchError: Boolean = false,
        signalTracker: SignalTracker? = null
    ): Any? {
        try {

            functionDecl.name
            SystemClock.elapsedRealtimeNanos()
            val frame = JsStackHolder(functionDecl.scope ?: dataSource.getScope())
            // A caller-supplied tracker is used as it is; otherwise a fresh one with write signals
            // reset collects this call's writes for the notification below.
            frame.getJsStackFrame().context = signalTracker ?: SignalTracker().apply { this.resetWriteSignals() }
            this.bindParameters(functionDecl, args, frame)
            frame.getJsStackFrame().addVariable(NamedVariable("this", VariableKind.VAR, functionScope))
            frame.setStackProvider(functionDecl)
            this.runNode(frame, frame.getJsStackFrame(), functionDecl.body)
            val result: Any? = frame.state
            System.nanoTime()
            // Reached only when the body did not throw, so a failed call notifies no observers.
            frame.getJsStackFrame().context?.notifyObservers()
            System.nanoTime()
            return result
        } catch (ex: Exception) {
            // With catchError the exception becomes a warning plus a null result; with a null
            // logger the warning is simply dropped.
            if (!catchError) {
                throw ex
            }
            logger?.renderCallback?.onWarning("eval ${functionDecl.name} error:\n" + ex.stackTraceToString())
            return null
        }
    }


    fun invokeWithFrame(
        functionDecl: FunctionDef,
        functionScope: Any?,
        args: List<Any?>? = null,
        capturedScope: Scope?,
        observer: FrameListener? = null
    ): Any? {
        SystemClock.elapsedRealtimeNanos()
        // Uses capturedScope as given with no fallback to dataSource, sets no signal tracker and
        // lets exceptions propagate.
        val newFrame = JsStackHolder(capturedScope)
        bindParameters(functionDecl, args, newFrame)
        newFrame.getJsStackFrame().addVariable(NamedVariable("this", VariableKind.VAR, functionScope))
        newFrame.setStackProvider(functionDecl)
        // Attached before the body runs, so the listener is in place for the whole execution.
        newFrame.setFrameListener(observer)
        this.runNode(newFrame, newFrame.getJsStackFrame(), functionDecl.body)
        return newFrame.state
    }

    /**
     * A null node evaluates to null, and a node that is not Evaluable raises JsError.
     */
    fun evaluateNode(node: Node2?, frame: JsStackHolder, scope: Scope): Any? {
        return if (node == null) {
            null
        } else if (node is Evaluable) {
            val result: Any? = (node as Evaluable)!!.evaluate(this, frame, scope)
            result
        } else {
            throw JsError("not supported var parser: $node")
        }
    }


    fun renderNode(
        value: Node2,
        frame: JsStackHolder,
        scope: Scope,
        signalList: MutableList<SignalEntry>? = null
    ): Renderable {
        if (value is JsxElementNode) {
            val element = this.evaluateNode(value, frame, scope) as JsxRenderElement
            // Every signal in every prop's jsSignals is keyed by the element's hashCode, so
            // signalList entries map back to this element.
            for (signal in element.propsSignals.values.flatMap { p -> p.jsSignals }) {
                signalList?.add(SignalEntry(signal, element.hashCode()))
            }
            return element
        }

        if (value is RawNode) {
            // Raw nodes are wrapped without being evaluated.
            val renderHolder = RenderHolder(value)
            return renderHolder
        }

        // A child scope isolates the signals read while evaluating this child from those read by
        // the enclosing scope.
        val newScope: Scope = JsStackFrameRoot(scope, "JsxRenderChild")

        val result: Any? = ValueConverter.unwrapValue<Any?>(this.evaluateNode(value, frame, newScope))
        // A child that read signals while evaluating is re-rendered when they change
        if (newScope.context?.readSignals!!.size > 0) {
            // The computed signal keeps the outer scope, not newScope, together with the signals
            // that were read.
            val signal = ComputedSignal(value, frame, scope, newScope.context?.readSignals!!)
            val renderHolder = RenderHolder(result, signal)
            for (signal2 in newScope.context?.readSignals!!) {
                signalList?.add(SignalEntry(signal2, renderHolder.hashCode()))
            }
            return renderHolder
        }
        return RenderHolder(result)
    }

    fun bindParameters(
        frameDecl: FunctionDef,
        args: List<Any?>?,
        frame: JsStackHolder
    ) {
        System.nanoTime()

        val params = frameDecl.params
        // Parameters bind positionally. For (a, b = 2, ...rest) with args [1], the result is a=1,
        // b=2 (default evaluated) and rest=[]. With args [1,5,7,8], the result is a=1, b=5 and
        // rest=[7,8].
        if (params != null) {
            var i: Int = 0
            for (item in params) {
                val argNode: Node2? = item
                when (argNode) {
                    is IdNode -> {
                        val kk = argNode.name
                        // A null args list counts as zero arguments; an argument that is present
                        // but null still binds null.
                        if (i < (args?.size ?: 0)) {
                            frame.getJsStackFrame().addVariable(NamedVariable(kk, VariableKind.VAR, args?.getOrNull(i)))
                        } else {
                            frame.getJsStackFrame().addVariable(NamedVariable(kk, VariableKind.VAR, null))
                        }
                    }

                    is BinaryExpression -> {
                        val leftAssign: BinaryExpression = argNode
                        val kk = leftAssign.left.name
                        if (i < (args?.size ?: 0)) {
                            frame.getJsStackFrame().addVariable(NamedVariable(kk, VariableKind.VAR, args?.getOrNull(i)))
                        } else {
                            val rightAssign = leftAssign.right
                            // The default is evaluated in the new frame, after the earlier
                            // parameters were added, so it can refer to them.
                            val value = this.evaluateNode(rightAssign, frame, frame.getJsStackFrame())
                            frame.getJsStackFrame().addVariable(NamedVariable(kk, VariableKind.VAR, value))
                        }
                    }

                    is IdentifierRef -> {
                        val name = argNode.identifier.name
                        val restArray = JsArray()
                        // Takes every remaining argument from position i onward; with none left
                        // the rest array stays empty.
                        if (i < (args?.size ?: 0)) restArray.pushAll(args?.subList(i, args.size))
                        frame.getJsStackFrame().addVariable(NamedVariable(name, VariableKind.VAR, restArray))
                    }

                    else -> {
                        // Any other parameter node kind aborts binding, leaving the frame partly
                        // filled.
                        throw JsIllegalArgumentException("not id type")
                    }
                }
                ++i
            }
        }
        System.nanoTime()
    }

    fun runEffect(frame: JsStackHolder?) {
        // All of the work is posted to run later; a null frame makes the posted block do nothing.
        BackgroundChecker.post({
            frame?.frameFilters?.forEach { f ->
                val signalHandler = SignalTracker()
                signalHandler.resetWriteSignals()
                signalHandler.resetReadSignals()
                val function = f.getFunction()
                if (function != null) {
                    try {
                        // Passing the fresh tracker records which signals the filter reads, and
                        // catchError=false routes failures to the log below.
                        this.callFunction(function, null, null, false, signalHandler)
                        if (signalHandler.readSignals!!.size > 0) {
                            signalHandler.readSignals
                                ?.forEach {
                                    // 新增signal监听
                                    it.addObserver(SignalObserver(function.hashCode(), {
                                        BackgroundChecker.post({
                                            try {
                                                // A re-run uses a new tracker, so signals read
                                                // during it add no further observers.
                                                this.callFunction(function, null, null, false)
                                            } catch (ex: Exception) {
                                                AppLog.logError("eval ${function.name} error in observer", ex)
                                            }
                                        })
                                    }))
                                }
                        }
                    } catch (ex: Exception) {
                        AppLog.logError("eval ${function.name} error", ex)
                    }

                }

            }

            // Callbacks run once, after all filters in the same posted block, and never subscribe
            // to signals.
            frame?.frameCallbacks?.forEach { f ->
                if (f.getFunction() != null) {
                    try {
                        this.callFunction(f.getFunction()!!, null, null, false)
                    } catch (ex: Exception) {
                        AppLog.logError("eval ${f.getFunction()?.name} error", ex)
                    }
                }
            }
        })
    }

    fun runNode(frame: JsStackHolder, scope: Scope, node: Node2?) {
        // A missing body is an error, with the scope name included in the message.
        if (node == null) throw JsError("runNode error,node is null scope:" + scope.name)

        // Once the frame holds a non-sentinel state, such as a returned value, later nodes are
        // skipped.
        if (frame.state != JsStackHolder.SENTINEL_HOLDER.unsetSentinel) return

        // Executable nodes run only for their effects. Evaluable nodes store their unwrapped value
        // as the frame's state, and a node that is neither is ignored.
        if (node is Executable) {
            node.execute(this, frame, scope)
        } else if (node is Evaluable) {
            frame.state = ValueConverter.unwrapValue<Any?>(this.evaluateNode(node, frame, scope))
        }
    }
}
