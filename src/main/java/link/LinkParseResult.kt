package link

/** What kind of link a jump URL is, as the login router decides where to go after sign-in. */
sealed class LinkParseResult {

    /** An app scheme link, opened by the URL router. */
    object Scheme : LinkParseResult()

    /** A web page link. */
    object Http : LinkParseResult()

    /** A link the router cannot handle. */
    object Unknown : LinkParseResult()

    /**
     * A native page of the app. [isNative] false means the page is opened as a URL after all;
     * [isNewContainer] selects the new main container.
     */
    data class Native(
        val url: String,
        val isNative: Boolean = true,
        val isNewContainer: Boolean = false
    ) : LinkParseResult()
}
