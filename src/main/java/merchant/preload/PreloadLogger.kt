/*
 * Logging sink for preload code: i takes a message, and e also takes an optional throwable.
 */
package merchant.preload

interface PreloadLogger {
    fun i(tag: String?, msg: String)
    fun e(tag: String?, msg: String?, tr: Throwable?)
}
