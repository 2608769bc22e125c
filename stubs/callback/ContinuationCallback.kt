// Outside code (script engine bridge): a function the native side calls back with arguments.
package callback

interface ContinuationCallback {
    fun call(params: Array<Any?>?): Any?
}
