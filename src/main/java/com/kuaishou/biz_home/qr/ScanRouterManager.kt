/*
 * Sends a scanned QR payload and a public key to the merchant router API, and emits the returned
 * ScanResult through an Observable.
 */
package com.kuaishou.biz_home.qr

import api.QrRouterApi
import io.reactivex.Observable
import network.ApiServiceProvider

open class ScanRouterManager {

    fun requestRouter(publicKey: String?, qrContent: String?): Observable<ScanResult> {
        return ApiServiceProvider.getMerchantApiService(QrRouterApi::class.java)
            .requestRouter(publicKey, qrContent)
            .map {
                // Unwrap the payload; any unsuccessful or empty response is turned into an error
                with(it) {
                    // Only a result of 1 with non-null data passes; anything else throws, which
                    // becomes onError. For example, result 0 yields the message followed by
                    // "requestRouter result:0".
                    if (result == 1 && data != null) {
                        data
                    } else {
                        throw Exception(message + "requestRouter result:" + result)
                    }
                }
            }
    }
}
