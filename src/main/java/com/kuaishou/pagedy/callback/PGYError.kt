package com.kuaishou.pagedy.callback

/**
 * An error of a page-engine request or render: [code] sorts it (1001 network, 1002 server
 * answer, 1005 other), [msg] says what failed, and [throwable] is the cause, when there is one.
 */
class PGYError @JvmOverloads constructor(
    val code: Int,
    val msg: String,
    val throwable: Throwable? = null
) {
    override fun toString(): String = "PGYError(code=$code, msg=$msg)"
}
