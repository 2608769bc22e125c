package pollingreason

/** Why the widgets' data polling stopped; the value is what the stop callbacks receive. */
object PollingStopReason {

    const val RETRIES_EXHAUSTED = "retries_exhausted"
    const val LOGGED_OUT = "logged_out"
    const val NO_REFRESH_INTERVAL = "no_refresh_interval"

    /** Every retry of a failed request failed too. */
    @JvmStatic
    fun retriesExhausted(): String = RETRIES_EXHAUSTED

    /** The seller is no longer signed in. */
    @JvmStatic
    fun loggedOut(): String = LOGGED_OUT

    /** The server asked for no further refreshes (interval 0). */
    @JvmStatic
    fun noRefreshInterval(): String = NO_REFRESH_INTERVAL

    /**
     * The reason after which the widgets are redrawn with the login prompt: the seller signed
     * out, as the logout broadcast does.
     */
    @JvmStatic
    fun refreshKey(): String = LOGGED_OUT

    /**
     * The reason after which a listener drops its registration: the server asked for no further
     * refreshes.
     */
    @JvmStatic
    fun stopKey(): String = NO_REFRESH_INTERVAL
}
