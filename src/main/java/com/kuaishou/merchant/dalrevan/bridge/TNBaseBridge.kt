/*
 * Exposes one JS-callable member, "invoke", which forwards a namespace, an optional string
 * argument and an optional JS callback to the JsBridgeHandler; results the handler passes back
 * re-enter JS through the JsEvaluator.
 */
package com.kuaishou.merchant.dalrevan.bridge

import com.kuaishou.merchant.dalrevan.cls.JsClass
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import jsbridge.ContinuationCallback
import jsbridge.JsBridgeHandler
import app.js.node.FunctionDef
import app.variable.JsFunction
import app.collections2.ArrayUtils

class TNBaseBridge(
        val tkBridge: JsBridgeHandler,
        val jsEvaluator: JsEvaluator
): JsClass() {

    inner class Invoker: JsFunction {
        override fun call2( this_arg: Any?, arguments: List<Any?>?): Any? {
            // The first argument is required and must be a String; a null argument list or a
            // non-string first value throws here.
            val namespace = arguments?.get(0) as String
            val callback = arguments?.getOrNull(2) as? FunctionDef
            // A second argument that is missing or not a String is passed to the handler as null.
            return tkBridge.handle(namespace, arguments?.get(1) as? String,
                object :ContinuationCallback {
                    override fun call(args: Array<Any>?): Any? {
                        // The handler's array is converted to a JS argument list; without a JS
                        // callback the handler receives null.
                        return if (callback != null) jsEvaluator.callFunction(callback, null, if (args != null) ArrayUtils.toList(args) else null) else null
                    }
                })
        }
    }

    private val invoke = Invoker()

    /**
     * Only "invoke" can be read; any other key throws JsError.
     */
    override fun getMemberValue(key: Any): Any? {
        return when(key){
            "invoke" -> invoke
            else -> throw JsError("not supported $key")
        }
    }
}
