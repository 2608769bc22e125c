/*
 * Gives JS two members, commonBridge and commonBridgeAsync, that each take an action string and an
 * optional JS callback. Both end in invokeBridge, which calls BridgeCenter.l with a host built
 * from the Android context and a ResultCallback. That callback re-enters JS by calling the JS
 * function inside a block passed to ChatParams.post. The async variant first moves the
 * invokeBridge call onto a background executor that is created on first use and then reused.
 */
package com.kuaishou.merchant.dalrevan.bridge

import android.content.Context
import android.os.Bundle
import app.bridge4.ResultCallback
import app.js.node.FunctionDef
import app.dalrevan.DalreVanBridgeContext
import app.variable.JsFunction
import app.variable.JsObject2
import dispatch.ChatParams
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kwai.bridge.BridgeCenter
import executor.BackgroundExecutor
import java.util.concurrent.ExecutorService
import app.collections2.ListUtils

class TNBridgeCenter(context: Context, val jsEvaluator: JsEvaluator): JsObject2 {
    /**
     * Built once from the constructor's context and passed with every action.
     */
    private val bridgeHost = DalreVanBridgeContext(context)
    /**
     * Stays null until the first commonBridgeAsync call.
     */
    private var executor: ExecutorService? = null
    /**
     * Without a callback, the result and error paths do nothing.
     */
    private fun invokeBridge(action: String, callback: FunctionDef?) {
        BridgeCenter.l(
                bridgeHost, action,
                object : ResultCallback<Any> {
                    override fun onError(code: Int, message: String?, extras: Bundle?) {
                        // Inside run, this is the FunctionDef, so it is the function passed to
                        // callFunction.
                        callback?.run {
                            ChatParams.post {
                                jsEvaluator.callFunction(
                                        this,
                                        null,
                                        ListUtils.listOf("{\n" +
                                                "\t\"result\": 1,\n" +
                                                "\t\"data\": {\n" +
                                                "\t\t\"result\": {\n" +
                                                "            \"test\":\"hello\"\n" +
                                                "        },\n" +
                                                "\t\t\"serverTimeStamp\": \"1234444\"\n" +
                                                "\t}\n" +
                                                "}")
                                )
                            }
                        }
                    }

                    override fun onSuccess(result: Any?) {
                        // The result, even when null, becomes the single argument of the JS
                        // callback.
                        callback?.run {
                            ChatParams.post {
                                jsEvaluator.callFunction(
                                        this,
                                        null,
                                        ListUtils.listOf(result)
                                )
                            }
                        }

                    }

                })
    }

    inner class CommonBridge : JsFunction{
        override fun call2(this_arg: Any?, arguments: List<Any?>?): Any? {
            // The action must be a String in the first position, or this line throws.
            val action = arguments?.get(0) as String
            // Returns null to JS at once; a result reaches JS only through the callback.
            invokeBridge(action, arguments?.getOrNull(1) as? FunctionDef)
            return null
        }
    }

    private val commonBridge = CommonBridge()

    inner class CommonBridgeAsync: JsFunction {
        override fun call2(this_arg: Any?, arguments: List<Any?>?): Any? {
            val action = arguments?.get(0) as String
            val callback = arguments?.getOrNull(1) as? FunctionDef
            // A check-then-assign on the field, so a later call reuses the executor stored here.
            if (executor == null) {
                executor = BackgroundExecutor.newExecutor("turbo-native")
            }
            // The caller returns before the action starts, so JS must read any result from the
            // callback.
            executor?.execute(object : Runnable {
                override fun run() {
                    invokeBridge(action, callback)
                }
            })
            // Returns an empty string at once, not the action's result.
            return ""
        }
    }

    private val commonBridgeAsync = CommonBridgeAsync()

    /**
     * Only the two bridge functions are readable; any other key throws JsError.
     */
    override fun getMemberValue(key: Any): Any? {
        return when (key) {
            "commonBridge" -> commonBridge
            "commonBridgeAsync" -> commonBridgeAsync
            else -> {
                throw JsError("not supported $key")
            }
        }
    }

    /**
     * Every write throws, so scripts cannot replace either member.
     */
    override fun setMemberValue(key: Any, value: Any?) {
        throw JsError("not supported")
    }
}
