package webview.helper

/** Told how a [YodaDiskCleaner.clearDiskCache] run ended: success, or the error's message. */
interface DiskCleanCallback {
    fun onSuccess()

    fun onError(message: String?)
}
