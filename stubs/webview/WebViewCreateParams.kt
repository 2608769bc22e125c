// Yoda web container (outside code): the parameters a WebView session was created with.
package webview

/**
 * What a session remembers about the creation of its WebView: the url it was opened for and when.
 */
class WebViewCreateParams(
    val url: String? = null,
    val createTimeMillis: Long = System.currentTimeMillis()
)
