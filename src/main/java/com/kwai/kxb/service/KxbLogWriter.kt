/*
 * Wraps android.util.Log with one fixed tag. The i/info, w/warn and e/error names write at
 * matching levels, and the two-string forms join prefix and message with a space.
 */
package com.kwai.kxb.service

import android.util.Log

/** The bundle framework's log sink: every message goes to logcat under one tag. */
class KxbLogWriter internal constructor(private val tag: String) {
    fun i(msg: String) { Log.i(tag, msg) }
    fun e(msg: String) { Log.e(tag, msg) }
    fun w(msg: String, t: Throwable? = null) { Log.w(tag, msg, t) }
    fun w(prefix: String, msg: String, t: Throwable?) { Log.w(tag, "$prefix $msg", t) }
    fun info(msg: String) { Log.i(tag, msg) }
    fun info(prefix: String, msg: String) { Log.i(tag, "$prefix $msg") }
    fun info(msg: String, t: Throwable?) { Log.i(tag, msg, t) }
    fun error(msg: String, t: Throwable? = null) { Log.e(tag, msg, t) }
    fun warn(msg: String, t: Throwable? = null) { Log.w(tag, msg, t) }
    fun infoNullable(msg: String?) { Log.i(tag, msg ?: "null") }
}

/**
 * The single shared writer with tag Kxb; the internal constructor keeps other modules on this one.
 */
@JvmField
val kxbLog: KxbLogWriter = KxbLogWriter("Kxb")
