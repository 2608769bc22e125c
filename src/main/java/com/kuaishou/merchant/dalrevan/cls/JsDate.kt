/*
 * Keeps a java.util.Date that holds the creation time unless setParams resets it, and exposes that
 * time to scripts in milliseconds. Both "now" and "getTime" return the same function, and member
 * writes are ignored.
 */
package com.kuaishou.merchant.dalrevan.cls

import app.variable.JsFunction

import java.util.Date

class JsDate : JsClass() {

    val date = Date()
    override fun setParams(params: List<Any?>?) {
        // Only a Long first argument changes the time; an Int, a Double or a missing argument
        // keeps the creation time.
        val constructorTime = params?.getOrNull(0) as? Long
        if (constructorTime != null) {
            date.time = constructorTime
        }
    }

    override fun getMemberValue(name: Any): Any? {
        return when (name) {
            "now" -> now
            "getTime" -> now
            else -> throw JsError("not support string method $name")
        }
    }

    override fun setMemberValue(name: Any, value: Any?) {
    }

    inner class NowFunction : JsFunction{

        override fun call2(thisValue: Any?, args: List<Any?>?): Any? {
            return date.time
        }

    }

    val now = NowFunction()
}
