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
}
