/*
 * Sets the name lookups an evaluator can make. The default methods map global function and
 * constructor names to built-in objects, and value names to shared objects or fixed flags.
 * Implementers supply function nodes, bundle parsing, bundle info and the root frame. Both scopes
 * shown keep the defaults unchanged.
 */
package app.runtime

import app.jsbridge.builtins.BooleanValueHandler
import app.jsbridge.builtins.ConsoleObject
import app.jsbridge.builtins.EnvResolver
import app.jsbridge.builtins.GlobalResolver
import app.jsbridge.builtins.JsObjectHandler
import app.jsbridge.builtins.JsonBuiltin
import app.jsbridge.builtins.MathBuiltin
import app.jsbridge.builtins.NumberValueHandler
import app.jsbridge.builtins.ObjectBinding
import app.jsbridge.builtins.ObjectValuesResolver
import app.jsbridge.builtins.ScaleFunction
import app.jsbridge.builtins.StringBinding
import app.jsbridge.builtins.UrlEncodeFunction
import app.variable.ClearIntervalFunction
import app.variable.ClearTimeoutFunction
import app.variable.JsObject2
import app.variable.MemberValueHolder
import app.variable.Scope
import app.variable.SetIntervalFunction
import app.variable.SetTimeoutFunction
import com.kuaishou.merchant.turbonative.bridge.TNBaseBridge
import com.kuaishou.merchant.turbonative.bridge.TNBridgeCenter
import com.kuaishou.merchant.turbonative.cls.JsDate
import com.kuaishou.merchant.turbonative.cls.JsError
import com.kuaishou.merchant.turbonative.ds.JsEvaluator
import com.kuaishou.merchant.turbonative.js.JsArray
import com.kuaishou.merchant.turbonative.node.decl.FunctionNode
import app.dalrevan.JsBridgeHandler as NativeFunctionInvoker
import app.bundle.CollageDraft
import signal.Effect
import signal.MemoSignal
import signal.ObservableSignal
import signal.OnMount

interface JsScope {

    // Built-in global functions and constructors, created per lookup
    fun resolveGlobal(name: String, jsEvaluator: JsEvaluator): Any? {
        // Most names build a new object on every call, so two lookups of "Date" give distinct
        // instances. "encodeURIComponent" and "rem" return the same object each time.
        // "KwaiBridgeCenter", "TKBaseBridge" and "invokeNativeFunctionWithJSONString" use !!, so
        // they throw NullPointerException when the evaluator's logger, or the context or bridge
        // they read from it, is null. The other names work without a logger, and any name not
        // listed gives null.
        return when (name) {
            "setInterval" -> SetIntervalFunction(jsEvaluator)
            "onMount" -> OnMount()
            "clearTimeout" -> ClearTimeoutFunction(jsEvaluator)
            "encodeURIComponent" -> UrlEncodeFunction.INSTANCE
            "KwaiBridgeCenter" -> TNBridgeCenter(jsEvaluator.logger?.context!!, jsEvaluator)
            "clearInterval" -> ClearIntervalFunction(jsEvaluator)
            "Map" -> JsObjectHandler()
            "SPB" -> GlobalResolver(jsEvaluator)
            "rem" -> ScaleFunction
            "Date" -> JsDate()
            "Array" -> JsArray()
            "Error" -> JsError("")
            "createEffect" -> Effect()
            "TKBaseBridge" -> TNBaseBridge(jsEvaluator.logger?.containerBridge!!, jsEvaluator)
            "invokeNativeFunctionWithJSONString" -> NativeFunctionInvoker(jsEvaluator.logger?.viewBridge!!, jsEvaluator)
            "createMemo" -> MemoSignal()
            "createSignal" -> ObservableSignal()
            "setTimeout" -> SetTimeoutFunction(jsEvaluator)
            else -> null
        }
    }

    // Built-in global objects and constant values
    fun resolveValue(name: String): JsObject2? {
        // Unknown names give null. The platform flags are fixed, with Android true and iOS false,
        // and "Zalnedex" and "Platform" resolve to the same object.
        return when (name) {
            "__isAndroid__" -> MemberValueHolder(true)
            "__isiOS__" -> MemberValueHolder(false)
            "Math" -> MathBuiltin
            "Number" -> NumberValueHandler
            "String" -> StringBinding
            "Boolean" -> BooleanValueHandler
            "JSON" -> JsonBuiltin
            "Object" -> ObjectBinding
            "StyleSheet" -> ObjectValuesResolver
            "console" -> ConsoleObject
            "Zalnedex", "Platform" -> EnvResolver
            else -> null
        }
    }

    /**
     * Implementations differ: BundleScope returns null for an unknown name, while RootScope always
     * throws JsError.
     */
    fun getFunctionNode(functionName: String): FunctionNode?

    fun parse(bundleName: String)

    /**
     * Declared nullable, yet BundleScope returns a lateinit value that throws before parse and
     * RootScope throws JsError.
     */
    fun getBundleInfo(): CollageDraft?

    fun getScope(): Scope

}
