// Share kit (outside code): marks an error that carries a message to show the user as a toast.
package app.toast

interface ToastSource {
    /** The text to show, or null for no toast. */
    val toast: String?
}
