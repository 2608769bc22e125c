/*
 * HashMap that acts as a JS object: member reads and writes map straight to get and put. It can be
 * filled from a map or a JSONObject.
 */
package com.kuaishou.merchant.turbonative.js

import org.json.JSONObject
import app.variable.JsObject2

open class JsObject(
    map: Map<Any, Any?>? = null
) : HashMap<Any, Any?>(), JsObject2 {
    init {
        map?.let {
            putAll(it)
        }
    }

    override fun setMemberValue(name: Any, value: Any?) {
        setValue(name, value)
    }

    override fun getMemberValue(name: Any): Any? {
        return getValue(name)
    }

    fun getValue(variable: Any): Any? {
        return get(variable)
    }

    fun setValue(variable: Any, value: Any?) {
        put(variable, value)
    }

    /**
     * Copies every entry of the given map into this one.
     */
    fun addAll(map: HashMap<String, Any?>) {
        putAll(map)
    }

    /**
     * An unchecked cast of this same map, not a copy, so non-String keys stay in it.
     */
    val valuesMap: HashMap<String, Any?>
        get() {
            return this as HashMap<String, Any?>
        }

    override val entries: MutableSet<MutableMap.MutableEntry<Any, Any?>>
        get() {
            return super.entries
        }

    override val keys: MutableSet<Any>
        get() {
            return super.keys
        }

    override val size: Int
        get() {
            return super.size
        }

    override val values: MutableCollection<Any?>
        get() {
            return super.values
        }

    /**
     * Stores each value as JSONObject.get returns it, so nested objects and arrays stay JSONObject
     * and JSONArray.
     */
    constructor(jsonObject: JSONObject) : this() {
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            put(key, jsonObject.get(key))
        }
    }
}
