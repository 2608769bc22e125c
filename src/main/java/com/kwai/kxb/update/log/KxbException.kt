/*
 * Runtime exception tagged with a KxbExceptionCode that can also carry a LoadResult in
 * rawResponse. The base message is the code alone when no message is given, and otherwise the code
 * and the message joined by a comma.
 */
package com.kwai.kxb.update.log

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import load.LoadResult

class KxbException(val code: KxbExceptionCode = KxbExceptionCode.UNKNOWN, message: String = "", cause: Throwable? = null) : RuntimeException(if (message.isEmpty()) code.name else "$code, $message", cause) {

    var rawResponse: LoadResult? = null

    override val message: String?
        get() {
            val result = PatchProxy.apply(null, this, KxbException::class.java,"1")
            if (result !== PatchProxyResult::class.java) {
                return result as String?
            }


            // The cause's message is appended too. For example, a code whose string form is C,
            // message "timeout" and a cause with message "reset" read as "C, timeout, reset".
            return if (cause == null) {
                super.message
            } else {
                "${super.message}, ${cause?.message}"
            }
        }
}
