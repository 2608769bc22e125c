/*
 * Wraps a Scope given by its owner and returns it from getScope, so the evaluator and that owner
 * share one frame. Name lookups fall back to the JsScope defaults.
 */
package app.runtime

import app.bundle.CollageDraft
import app.variable.JsObject2
import app.variable.Scope
import com.kuaishou.merchant.turbonative.cls.JsError
import com.kuaishou.merchant.turbonative.ds.JsEvaluator
import com.kuaishou.merchant.turbonative.node.decl.FunctionNode

// Scope handed to the evaluator: resolves built-ins only, everything else is unsupported
class RootScope(rootScope: Scope) : JsScope {
    private val rootScope = rootScope

    override fun resolveGlobal(name: String, jsEvaluator: JsEvaluator): Any? {
        return super.resolveGlobal(name, jsEvaluator)
    }

    override fun resolveValue(name: String): JsObject2? {
        return super.resolveValue(name);
    }

    /**
     * Each bundle-related method throws JsError with the same message, so a caller gets an
     * exception rather than null. This override also narrows the return type to non-null.
     */
    override fun getFunctionNode(moduleName: String): FunctionNode {
        throw JsError("Not matched method")
    }

    override fun parse(bundleName: String) {
        throw JsError("Not matched method")
    }

    override fun getBundleInfo(): CollageDraft? {
        throw JsError("Not matched method")
    }

    override fun getScope() = rootScope
}
