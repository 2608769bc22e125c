package app.config9

/**
 * The service hosts the app talks to in the current environment. Production hosts unless a test
 * or staging environment is switched on (the debug settings set them).
 */
object HostConfig {

    /** Host of the merchant account (open id) service. */
    @JvmStatic
    @Volatile
    var url_merchant: String? = "https://id.store.example"
}
