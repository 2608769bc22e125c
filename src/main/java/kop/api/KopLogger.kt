/*
 * Logging abstraction in which implementers supply five tagged levels and the tag-less defaults
 * forward to them.
 */
package kop.api

/**
 * Kop 域日志抽象。
 * 不带 tag 的方法以固定 TAG "Kop" 打日志。
 */
interface KopLogger {
    fun v(tag: String, msg: String, tr: Throwable? = null)
    fun i(tag: String, msg: String, tr: Throwable? = null)
    /**
     * Unlike the other levels, d has no default for tr, so callers must pass it explicitly.
     */
    fun d(tag: String, msg: String, tr: Throwable?)
    fun w(tag: String, msg: String, tr: Throwable? = null)
    fun e(tag: String, msg: String, tr: Throwable? = null)

    fun logFatal(msg: String, tr: Throwable?) {
        e(TAG, msg, tr)
    }

    /**
     * Assertions are written at verbose level, not at a separate level.
     */
    fun logAssert(msg: String, tr: Throwable?) {
        v(TAG, msg, tr)
    }

    fun w(msg: String, tr: Throwable?) {
        w(TAG, msg, tr)
    }

    fun e(msg: String, tr: Throwable?) {
        e(TAG, msg, tr)
    }

    fun d(msg: String, tr: Throwable?) {
        d(TAG, msg, tr)
    }

    companion object {
        const val TAG = "Kop"
    }
}
