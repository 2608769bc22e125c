/*
 * A runtime exception whose message joins its own message and the cause's message with a comma, so
 * "load failed" with cause "timeout" reads "load failed, timeout".
 */
package com.kuaishou.krn.exception

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class KrnException : RuntimeException {
    override val message: String
        get() {
            val result = PatchProxy.apply(null, this, KrnException::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as String
            }
            var message: String
            if (super.message != null && cause != null) {
                message = super.message + ", " + cause!!.message
            } else {
                // Without a cause, only the exception's own message is returned, and a null
                // message becomes an empty string.
                message = super.message ?: ""
            }
            return message
        }

    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
