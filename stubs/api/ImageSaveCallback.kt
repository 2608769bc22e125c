// Stand-in for the white-screen detector SDK's save callback: told where a shot was written, or why it was not.
package api

interface ImageSaveCallback {
    fun onSaved(url: String?)

    fun onError(errorMsg: String)
}
