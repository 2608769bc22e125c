package com.kuaishou.merchant.dalrevan.js

import app.variable.Scope
import signal.ReadableSignal

class JsxParams(
    map: Map<Any, Any?>,
    val paramsSignals: HashMap<String, MutableList<ReadableSignal>>
) : JsObject(map) {

    /**
     * Without a scope, reading a signal-backed param records nothing and simply returns the stored
     * value.
     */
    var scope: Scope? = null

    override fun getMemberValue(name: Any): Any? {
        // Reading a signal-backed param registers its signals with the scope's context
        if (paramsSignals.containsKey(name) && scope != null)
            paramsSignals[name]?.forEach { scope?.context?.trackRead(it) }
        return super.getMemberValue(name)
    }
}
