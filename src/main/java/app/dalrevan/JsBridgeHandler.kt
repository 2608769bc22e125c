/*
 * Exposes a script-callable function that forwards a bridge call to the reload listener. When the
 * script passes a function as its third argument, the listener's results are routed back into that
 * function through the evaluator. Both the outer call and the callback first consult PatchProxy,
 * and return its value whenever it is anything other than PatchProxyResult::class.java.
 */
package app.dalrevan

import app.callback.ContinuationCallback
import app.collections2.ArrayUtils
import app.js.node.FunctionDef
import app.reload.ReloadSession
import app.variable.JsFunction
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class JsBridgeHandler(tkBridge: ReloadSession.ReloadListener, jsEvaluator: JsEvaluator) : JsFunction {

    val bridge = tkBridge
    val evaluator = jsEvaluator

    override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
        val patchProxyResult = PatchProxy.applyTwoRefs(thisArg, args, this, JsBridgeHandler::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult
        }
        // The first entry must be a String, and the list must hold at least two entries, otherwise
        // these lines throw; a non-string module or non-function callback becomes null.
        val method = args?.get(0) as String
        val bridgeModule = args?.get(1) as? String
        val bridgeCallback = args?.getOrNull(2) as? FunctionDef
        return bridge.invokeBridge(method, bridgeModule, object : ContinuationCallback {
            override fun call(params: Array<Any?>?): Any? {
                val callbackPatchResult = PatchProxy.applyOneRefs(params, this, javaClass, "1")
                if (callbackPatchResult != PatchProxyResult::class.java) {
                    return callbackPatchResult
                }
                // Without a callback the result is null; otherwise the callback is invoked with a
                // null this and the params array turned into a list, or null when params is null.
                return bridgeCallback?.let { callback -> evaluator.callFunction(callback, null, params?.let { it1 ->
                    ArrayUtils.toList(
                        it1
                    )
                }) }
            }
        })
    }
}
