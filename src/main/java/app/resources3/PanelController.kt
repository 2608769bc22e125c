/*
 * Closing hook; OperationViewHolder calls dismiss when an element auto-hides the panel.
 */
package app.resources3

interface PanelController {
    fun dismiss()
}
