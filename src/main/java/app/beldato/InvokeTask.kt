/*
 * Wraps a lambda as a Runnable; whatever the lambda returns is discarded.
 */
package app.beldato

internal class InvokeTask(val action: () -> Any) : Runnable {
    override fun run() {
        action.invoke()
    }
}
