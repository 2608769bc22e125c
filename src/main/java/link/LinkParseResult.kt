package link

/**
 * What kind of link a jump URL is, as the login router decides where to go after sign-in.
 * RouterJumpUtils.parseLink builds it under the name JumpResult (Web, Krn, Native, Unsupported);
 * the login router reads the same values as Http, Scheme, Native and Unknown.
 */
sealed class LinkParseResult {

    /** An app scheme link, opened by the URL router (a React-Native page: Krn). */
    object Scheme : LinkParseResult()

    /** A web page link (Web). */
    object Http : LinkParseResult()

    /** A link the router cannot handle (Unsupported). */
    object Unknown : LinkParseResult()

    /**
     * A native page of the app. [isNative] false means the page is opened as a URL after all;
     * [isNewContainer] selects the new main container.
     */
    data class Native(
        val url: String,
        val isNative: Boolean = true,
        val isNewContainer: Boolean = false
    ) : LinkParseResult() {
        /** As parseLink makes it: a page that needs sign-in opens natively, the main page in the new container. */
        constructor(isMainPage: Boolean, link: String, isNeedLogin: Boolean) : this(link, isNeedLogin, isMainPage)
    }

    companion object {
        val Web: LinkParseResult get() = Http
        val Krn: LinkParseResult get() = Scheme
        val Unsupported: LinkParseResult get() = Unknown
    }
}
