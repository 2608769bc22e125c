@file:JvmName("MerchantApiServices")

package network

import api.config.NetworkUtils2

/** The process-wide instance of a back-end API interface of the shop. */
fun <T> getMerchantApiService(api: Class<T>): T = NetworkUtils2.getService(api)
