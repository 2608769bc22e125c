package network

import api.config.NetworkUtils2

/** Hands out the back-end API services of the shop. */
object ApiServiceProvider {

    @JvmStatic
    fun <T> getMerchantApiService(api: Class<T>): T = NetworkUtils2.getService(api)
}
