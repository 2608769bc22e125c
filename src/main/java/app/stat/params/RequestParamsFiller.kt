/*
 * Writes a fixed set of request parameters from AppConfig into the caller's map, overwriting any
 * existing entries with the same keys.
 */
package app.stat.params

import app.config.AppConfig
import com.kwai.robust.PatchProxy

object RequestParamsFiller {
    fun fillRequestParams(
        requestParams: MutableMap<String, String>,
        config: AppConfig
    ) {
        if (PatchProxy.applyVoidTwoRefs(requestParams, config, this, RequestParamsFiller::class.java, "1")) {
            return
        }

        requestParams["appver"] = config.appVersion
        val id: String = config.userStringID

        // ud and uid both carry the user string id, while os, client_key and kpf are constants.
        requestParams["ud"] = id
        requestParams["uid"] = config.userStringID
        requestParams["mod"] = config.manufacturer
        requestParams["os"] = "android"
        requestParams["client_key"] = "CLIENT_KEY_PLACEHOLDER"
        requestParams["did"] = config.deviceId
        requestParams["sid"] = config.serviceId
        requestParams["kpf"] = "ANDROID_PHONE"
        requestParams["kpn"] = config.kpn
    }
}
