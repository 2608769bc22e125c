package app.callback

/** Continues a call with the results handed back to it; its return value is the continuation's result. */
interface ContinuationCallback {
    fun call(params: Array<Any?>?): Any?
}
