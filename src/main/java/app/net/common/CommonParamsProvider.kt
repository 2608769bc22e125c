/*
 * Builds the two parameter maps that go with network requests. The first holds fixed app, device,
 * locale and network fields read from appInfo. The second holds extra requester fields that a
 * provider writes in. Each getter first lets PatchProxy supply a finished map, otherwise builds a
 * fresh map on every read and passes it to the optional interceptor, whose non-null result
 * replaces the built map. The interceptor field is the only state kept between reads.
 */
package app.net.common

import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.utils.NetworkUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Locale

class CommonParamsProvider {
    companion object {
        const val LON_KEY = "lon"
        const val LAT_KEY = "lat"
        const val LL_KEY = "ll"
    }

    /**
     * When this is null, both getters return their built maps unchanged; a null result from the
     * interceptor also falls back to the built map.
     */
    var interceptor: CommonParamsInterceptor? = null

    val commonParams: Map<String, String>
        get() {
            // Any result other than the PatchProxyResult class itself is returned as the finished
            // map, and the building below is skipped.
            val proxyResult = PatchProxy.apply(null, this, CommonParamsProvider::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) {
                @Suppress("UNCHECKED_CAST")
                return proxyResult as Map<String, String>
            }
            // A linked map keeps the keys in the order they are put below.
            val commonParams = linkedMapOf<String, String>()

            val skw = Azeroth2
            val appInfo = skw.z()
            commonParams["kpn"] = appInfo.kpn
            commonParams["kpf"] = appInfo.kpf
            commonParams["userId"] = appInfo.userId
            commonParams["did"] = appInfo.deviceId
            // Uppercasing with Locale.US keeps the channel and country code the same whatever the
            // device's default locale is.
            commonParams["c"] = appInfo.channel.uppercase(Locale.US)
            commonParams["ver"] = appInfo.version
            commonParams["appver"] = appInfo.appVersion
            commonParams["language"] = appInfo.language
            commonParams["countryCode"] = appInfo.countryCode.uppercase(Locale.US)
            commonParams["sys"] = appInfo.sys
            commonParams["mod"] = appInfo.deviceModel
            // Coordinates are sent only when non-zero: a longitude or latitude of exactly 0.0
            // leaves its key out of the map.
            if (appInfo.longitude != .0) {
                commonParams[LON_KEY] = appInfo.longitude.toString()
            }
            if (appInfo.latitude != .0) {
                commonParams[LAT_KEY] = appInfo.latitude.toString()
            }

            commonParams["net"] = NetworkUtils.b(skw.l())
            // Carries the same value as the mod key.
            commonParams["deviceName"] = appInfo.deviceModel
            return interceptor?.interceptCommonParams(commonParams) ?: commonParams
        }

    val requesterParams: Map<String, String>
        get() {
            val proxyResult = PatchProxy.apply(null, this, CommonParamsProvider::class.java, "2")
            if (proxyResult != PatchProxyResult::class.java) {
                @Suppress("UNCHECKED_CAST")
                return proxyResult as Map<String, String>
            }
            // Starts empty and is filled in place by putExtraParams.
            val extraParams = mutableMapOf<String, String>()
            val velvara = Azeroth.get()
            val extraParamsProvider = velvara.initParams.apiRequesterParams.extraParamsProvider
            extraParamsProvider.putExtraParams(extraParams)
            return interceptor?.interceptRequesterParams(extraParams) ?: extraParams
        }
}
