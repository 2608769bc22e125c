package app.config

/** The client identity put into request parameters: app version, user, device and product. */
interface AppConfig {
    val appVersion: String
    val userStringID: String
    val manufacturer: String
    val deviceId: String
    val serviceId: String
    val kpn: String
}
