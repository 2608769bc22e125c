/*
 * Four-level logging contract taking tag, message and optional throwable; default methods forward
 * tagless calls using the fixed TAG.
 */
package app.platform

interface Logger2 {
    fun d(tag: String, msg: String, e: Throwable?)

    /**
     * Among the tagged methods, only this one has defaults for both tag and throwable.
     */
    fun i(
            tag: String = Logger2.TAG,
            msg: String,
            e: Throwable? = null,
    )

    fun e(
            tag: String,
            msg: String,
            e: Throwable?,
    )

    fun w(
            tag: String,
            msg: String,
            e: Throwable?,
    )

    /**
     * Tagless overloads delegate to the tagged abstract methods with TAG, so implementers only
     * write four methods.
     */
    fun d(msg: String, e: Throwable?) {
        this.d(TAG, msg, e)
    }

    fun i(msg: String, e: Throwable? = null) {
        this.i(TAG, msg, e)
    }

    fun e(msg: String, e: Throwable?) {
        this.e(TAG, msg, e)
    }

    fun w(msg: String, e: Throwable? = null) {
        this.w(TAG, msg, e)
    }

    companion object {
        const val TAG = "kxb"
    }
}
