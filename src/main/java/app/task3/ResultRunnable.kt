/*
 * Wraps a lambda as a Runnable; run calls it and discards the returned value.
 */
package app.task3

class ResultRunnable<T>(val action: () -> T) : Runnable {
    override fun run() {
        action()
    }
}
