/*
 * Plugin contract with a single callback for when a page is ready.
 */
package app.account

interface LifecycleBridge : BasePlugin {
    fun onPageReady()


}
