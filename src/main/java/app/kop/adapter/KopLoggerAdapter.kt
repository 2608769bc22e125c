package app.kop.adapter

import app.platform.Logger2

/**
 * Implements the KxB logger on top of the Kop KopLogger.
 * The tagged log methods delegate to the Kop KopLogger.
 */
class KopLoggerAdapter(
    private val mKopLogService: kop.api.KopLogger
) : Logger2 {

    /**
     * Tag, message and throwable pass through unchanged; a null throwable is handed on as null.
     */
    override fun i(tag: String, msg: String, e: Throwable?) {
        mKopLogService.i(tag, msg, e)
    }

    override fun d(tag: String, msg: String, e: Throwable?) {
        mKopLogService.d(tag, msg, e)
    }

    override fun w(tag: String, msg: String, e: Throwable?) {
        mKopLogService.w(tag, msg, e)
    }

    override fun e(tag: String, msg: String, e: Throwable?) {
        mKopLogService.e(tag, msg, e)
    }
}
