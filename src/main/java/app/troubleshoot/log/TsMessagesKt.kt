/*
 * Gives a throwable's message, preferring the JavaScript stack of a V8 script failure.
 */
package app.troubleshoot.log

import com.gardatro.v8.V8ScriptExecutionException

fun Throwable.getTsMsg(): String? {
    return if (this.cause is V8ScriptExecutionException) {
        (this.cause as V8ScriptExecutionException)
            .jsStackTrace
    } else {
        this.toString()
    }
}
