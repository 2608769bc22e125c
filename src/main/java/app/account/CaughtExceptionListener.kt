/*
 * Plugin contract for passing an already caught, possibly null, throwable to a handler.
 */
package app.account

interface CaughtExceptionListener : BasePlugin {
    fun handleCaughtException(e: Throwable?)
}
