/*
 * Plugin contract notified when a dialog is shown and when it is dismissed.
 */
package app.account

interface DialogVisibilityListener : BasePlugin {
    fun onShow()
    fun onDismiss()
}
