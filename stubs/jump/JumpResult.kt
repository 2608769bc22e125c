// Stand-in for the router library's link classification: how a link is opened.
package jump

sealed class JumpResult {
    /** An http(s) page, opened in the web container. */
    object Web : JumpResult()

    /** A React-Native page. */
    object Krn : JumpResult()

    /** A native page of the app; [isNeedLogin] pages ask for sign-in first. */
    data class Native(val isMainPage: Boolean, val link: String, val isNeedLogin: Boolean) : JumpResult()

    /** A link the app can't open. */
    object Unsupported : JumpResult()
}
