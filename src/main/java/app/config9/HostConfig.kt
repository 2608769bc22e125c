package app.config9

/**
 * The service hosts the app talks to in the current environment. Production hosts unless a test
 * or staging environment is switched on (the debug settings set them).
 */
object HostConfig {

    /**
     * The one setting that points the API, passport and pay hosts at another server, e.g.
     * http://127.0.0.1:8080: the system property shop.server. Unset, the production hosts stay.
     */
    const val SERVER_SETTING = "shop.server"

    /** The server of the setting, else [defaultHost]. */
    @JvmStatic
    fun host(defaultHost: String): String =
        System.getProperty(SERVER_SETTING)?.takeIf { it.isNotEmpty() } ?: defaultHost

    /** Host of the merchant account (open id) service. */
    @JvmStatic
    @Volatile
    var url_merchant: String? = null
        get() = field ?: host("https://id.store.example")
}
