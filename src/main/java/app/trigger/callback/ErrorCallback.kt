/*
 * Declares two hooks that each receive a throwable: one for errors, one for failures.
 */
package app.trigger.callback

interface ErrorCallback {
    fun reportError(exception: Throwable)
    fun reportFailure(exception: Throwable)
}
