/*
 * ArrayList that acts as a JS array for the script runtime. getMemberValue serves push, length,
 * includes, constructor and index reads, and setMemberValue writes by index. Float indices are cut
 * to Int. equals compares element by element against any List.
 */
package com.kuaishou.merchant.turbonative.js

import app.jsbridge.builtins.JsValueHandler
import com.kuaishou.merchant.turbonative.cls.JsError
import org.json.JSONArray
import util.forEachNonNull
import app.variable.JsFunction

class JsArray(val init: List<Any?>? = null) : ArrayList<Any?>(), JsValueHandler {
    init {
        init?.let {
            addAll(it)
        }
    }

    constructor(jsonArray: JSONArray) : this() {
        jsonArray.forEachNonNull {
            add(it)
        }
    }

    /**
     * Appends to the current contents and returns this, so repeated calls add up.
     */
    override fun parseValue(obj: List<*>?): Any {
        obj?.let {
            addAll(it)
        }
        return this
    }

    override fun primitiveType(): Class<*> {
        return List::class.java
    }

    /**
     * Any List with equal elements in the same order is equal, e.g. JsArray(listOf(1, 2)) equals
     * listOf(1, 2).
     */
    override fun equals(other: Any?): Boolean {
        if (other !is List<*>) {
            return false
        }
        if (other.size != size) {
            return false
        }
        other.forEachIndexed { index, any ->
            if (this[index] != any) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    fun itemCount(): Int {
        return size
    }

    fun push(item: Any?) {
        add(item)
    }

    /**
     * The script-visible push appends each argument and returns the argument list, not a new
     * length.
     */
    private val push = object : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            args?.forEach {
                push(it)
            }
            return args
        }
    }

    fun pushAll(items: List<Any?>?) {
        items?.let {
            addAll(it)
        }
    }

    override val size: Int
        get() {
            return super.size
        }

    override fun removeAt(index: Int): Any? {
        return super.removeAt(index)
    }

    private val includes = object : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            // Only the first argument is tested; null args tests for a null element.
            return contains(args?.get(0))
        }
    }

    /**
     * Each "constructor" read makes a new empty JsArray. An index of 1.9f reads index 1.
     */
    override fun getMemberValue(name: Any): Any? {
        return when (name) {
            "push" -> push
            "length" -> size
            "includes" -> includes
            "constructor" -> JsArray()
            else -> when (name) {
                is Float -> this[name.toInt()]
                is Int -> this[name]
                else -> throw JsError("Not supported member: $name")
            }
        }
    }

    /**
     * An index at or past size appends instead: setting index 5 on a two-element array stores at
     * index 2.
     */
    override fun setMemberValue(name: Any, value: Any?) {
        when (name) {
            is Float -> {
                if (size <= name.toInt()) {
                    add(value)
                } else {
                    this[name.toInt()] = value
                }
            }
            is Int -> {
                if (size <= name) {
                    add(value)
                } else {
                    this[name] = value
                }
            }
            else -> throw JsError("Not supported memberSetter: $name")
        }
    }
}
