package app.webresource

/**
 * The parts of one web resource request that WebResourceLoader builds its HTTP call from.
 */
class WebRequestContext {
    var url: String? = null

    var method: String? = null

    var headers: Map<String, String>? = null

    /** The body's content type; only "application/json" and form bodies are sent with a post. */
    var contentType: String? = null

    var body: String? = null
}
