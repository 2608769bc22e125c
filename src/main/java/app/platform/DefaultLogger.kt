/*
 * Logger2 implementation whose four level methods discard every message and throwable, producing
 * no output.
 */
package app.platform

class DefaultLogger : Logger2 {
    override fun d(tag: String, msg: String, e: Throwable?) {}

    override fun i(tag: String, msg: String, e: Throwable?) {}

    override fun e(tag: String, msg: String, e: Throwable?) {}

    override fun w(tag: String, msg: String, e: Throwable?) {}
}
