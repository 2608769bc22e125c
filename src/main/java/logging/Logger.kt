/*
 * All functions write straight to android.util.Log, choosing the level by their name. They use
 * DEFAULT_TAG when the tag is null; an empty tag is kept as it is.
 */
package logging

import android.util.Log

/**
 * Shared debug logger: every call is written to logcat with a tag (the default tag when the
 * caller gives none).
 */
object Logger {

    private const val DEFAULT_TAG = "Logger"

    @JvmStatic
    fun log(message: String?) {
        // toString on a null String gives the text null, so a null message is logged as null
        // rather than throwing.
        Log.i(DEFAULT_TAG, message.toString())
    }

    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.i(tag ?: DEFAULT_TAG, message.toString())
    }

    @JvmStatic
    fun logWithTag(tag: String?, message: String?) {
        log(tag, message)
    }

    @JvmStatic
    fun d(message: String?) {
        Log.d(DEFAULT_TAG, message.toString())
    }

    @JvmStatic
    fun d(tag: String?, message: String?) {
        Log.d(tag ?: DEFAULT_TAG, message.toString())
    }

    @JvmStatic
    fun v(tag: String?, format: String, vararg args: Any?) {
        // Formatting runs only when arguments are given, so a message containing % with no
        // arguments is logged literally.
        Log.v(tag ?: DEFAULT_TAG, if (args.isEmpty()) format else String.format(format, *args))
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(DEFAULT_TAG, message.toString())
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag ?: DEFAULT_TAG, message.toString())
    }

    @JvmStatic
    fun error(message: Any?) {
        Log.e(DEFAULT_TAG, message.toString())
    }

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag ?: DEFAULT_TAG, message.toString())
    }

    @JvmStatic
    fun error(tag: String?, message: String?, throwable: Throwable?) =
        Log.e(tag ?: DEFAULT_TAG, message.toString(), throwable)

    @JvmStatic
    fun exception(message: String?, params: Any?) {
        Log.e(DEFAULT_TAG, "$message $params")
    }

    @JvmStatic
    fun logArgs(tag: String?, message: String?, vararg args: Any?) {
        // The arguments follow the message after one space and are joined by spaces, so
        // logArgs("T", "sent", 1, "a") writes "sent 1 a". With no arguments, a trailing space is
        // left.
        Log.i(tag ?: DEFAULT_TAG, message + " " + args.joinToString(" "))
    }

    @JvmStatic
    fun logError(message: String?) {
        Log.e(DEFAULT_TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: String?, throwable: Throwable?) {
        Log.e(DEFAULT_TAG, message.toString(), throwable)
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable?) {
        // With a null throwable this writes the text null and no stack trace.
        Log.e(DEFAULT_TAG, throwable?.message.toString(), throwable)
    }
}
