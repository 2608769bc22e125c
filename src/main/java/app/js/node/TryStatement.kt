/*
 * Interprets try/catch/finally: the block runs, a thrown Exception is bound to the handler's
 * parameter in a fresh child scope for the handler body, and the finalizer runs last in its own
 * scope.
 */
package app.js.node

import app.common.util.getContent
import app.js.ast.Executable
import app.js.ast.Node2
import app.js.ast.NodeFactory
import app.variable.JsStackHolder
import app.variable.NamedVariable
import app.variable.Scope
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kuaishou.merchant.dalrevan.js.VariableKind
import org.json.JSONObject

class TryStatement : Node2(205), Executable {
    lateinit var block: Node2
    /**
     * Left uninitialized when the element has no handler, so execute checks isInitialized before
     * touching it.
     */
    lateinit var handler: FunctionNode2
    var finalizer: Node2? = null

    override fun execute(jsEvaluator: JsEvaluator, frame: JsStackHolder, scope: Scope) {
        val block = this.block
        try {
            jsEvaluator.runNode(frame, scope, block)
        } catch (e: Exception) {
            // Without a handler the exception is rethrown, though the finalizer still runs.
            if (!this::handler.isInitialized) throw e
            // The caught exception is bound to the catch parameter in a scope of its own
            val catchScope = Scope(scope, "HandlerScope")
            val exception = e
            catchScope.addVariable(NamedVariable(handler.param.name, VariableKind.VAR, exception))
            jsEvaluator.runNode(frame, catchScope, handler.body)
        } finally {
            // Runs on every exit path, including rethrows and handler failures; its scope descends
            // from the outer one, so the catch parameter is not visible.
            if (finalizer != null) {
                jsEvaluator.runNode(frame, Scope(scope, "finalizer"), finalizer!!)
            }
        }
    }

    override fun parse(element: JSONObject) {
        val content = element.getContent()
        this.block = NodeFactory.create(content.optJSONObject("block"))
        val handler = content.optJSONObject("handler")
        if (handler != null) {
            this.handler = FunctionNode2().apply { parse(handler) }
        }
        val finalizer = content.optJSONObject("finalizer")
        if (finalizer != null) {
            this.finalizer = NodeFactory.create(finalizer)
        }
    }
}
