/*
 * Builds a flat string map of common request parameters from the NetworkConfig init config.
 * buildParams creates an empty map and passes it through the user, version, device and location
 * add methods in that order, and each of them writes its keys through ParamWriter. Every method
 * first consults PatchProxy and skips its own body when PatchProxy supplies a replacement. One
 * shared instance is reached through getInstance, which is backed by a holder object.
 */
package app.params

import androidx.core.content.res.ConfigurationHelper
import com.kuaishou.merchant.core.App
import com.kwai.emotionsdk.util.ActivityContext
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.network.NetworkConfig
import paramsutil.ParamWriter
import ui.ScreenUtils

class CommonParams {

    /**
     * Read once when the instance is created; getParams returns this same reference, so every add
     * method reads the config object captured at construction.
     */
    private val provider = NetworkConfig.getInstance().initConfig

    fun addVersionParams(map: MutableMap<String, String>) {
        // When applyVoidOneRefs returns true, the body is skipped and this method adds nothing to
        // the map.
        if (PatchProxy.applyVoidOneRefs(map, this, CommonParams::class.java, "3")) {
            return
        }
        with(getParams()) {
            ParamWriter.write(map, "ver", version)
            ParamWriter.write(map, "c", getChannel())
            ParamWriter.write(map, "oc", getOriginChannel())
            ParamWriter.write(map, "app", getApp())
            ParamWriter.write(map, "appver", getAppVersion())
            ParamWriter.write(map, "hotfix_ver", getPatchVersion())
            ParamWriter.write(map, "kpn", getKpn())
            ParamWriter.write(map, "kpf", getAndroidPlatform())
        }
    }

    fun addDeviceParams(map: MutableMap<String, String>) {
        if (PatchProxy.applyVoidOneRefs(map, this, CommonParams::class.java, "4")) {
            return
        }
        with(getParams()) {
            val appContext = App.getInstance().application

            ParamWriter.write(map, "sys", getRelease())
            ParamWriter.write(map, "did", getDeviceID())
            ParamWriter.write(map, "rdid", getRandomDeviceID())
            ParamWriter.write(map, "did_tag", getDeviceIDTag())
            ParamWriter.write(map, "cdid_tag", getCloudIdTag())
            ParamWriter.write(map, "egid", getAppGlobalId())
            ParamWriter.write(map, "mod", getManufacturer())
            // The !! throws if the application is null, so the remaining device keys are not
            // written; keys already written stay in the map.
            ParamWriter.write(map, "sbh", ScreenUtils.safeBottomHeight(appContext!!).toString())
            ParamWriter.write(
                map,
                "ddpi",
                ConfigurationHelper.getDensityDpi(appContext.resources).toString()
            )
            // Both memory figures are the JVM heap values in bytes at call time, written as
            // decimal strings.
            ParamWriter.write(map, "totalMemory", Runtime.getRuntime().totalMemory().toString())
            ParamWriter.write(map, "max_memory", Runtime.getRuntime().maxMemory().toString())
            ParamWriter.write(map, "language", getAcceptLanguage())
            ParamWriter.write(map, "country_code", getCountryIso())
        }
    }

    fun addLocationParams(map: MutableMap<String, String>) {
        if (PatchProxy.applyVoidOneRefs(map, this, CommonParams::class.java, "5")) {
            return
        }
        with(getParams()) {
            // Without this permission check passing, no location key is written at all.
            if (ParamWriter.hasLocationPermission(getParams().getContext())) {
                // Latitude and longitude also require ActivityContext.d().f() to be true, while
                // the client time and lkvr keys depend only on the permission check.
                if (ActivityContext.d()
                        .f()
                ) {
                    ParamWriter.write(map, "lat", getLatitude())
                    ParamWriter.write(map, "lon", getLongitude())
                }
                ParamWriter.write(map, "ll_client_time", getLocationTime())
                ParamWriter.write(map, "lkvr", getEncryptLocation())
            }
        }
    }

    fun addUserParams(map: MutableMap<String, String>) {
        if (PatchProxy.applyVoidOneRefs(map, this, CommonParams::class.java, "2")) {
            return
        }
        with(getParams()) {
            ParamWriter.write(map, "ud", getUserID())
            ParamWriter.write(map, "userRecoBit", getUserAgent())
            ParamWriter.write(map, "userRecoBit", getUserToken())
        }
    }

    fun buildParams(): Map<String, String> {

        val patched = PatchProxy.apply(null, this, CommonParams::class.java, "1")
        // PatchProxy.apply returns the PatchProxyResult class itself to mean no replacement; any
        // other value is cast and returned instead of the built map.
        if (patched !== PatchProxyResult::class.java) {
            return patched as Map<String, String>
        }
        // A new map is made on each call, so every caller gets its own map.
        val result = mutableMapOf<String, String>()

        addUserParams(result)

        addVersionParams(result)

        addDeviceParams(result)

        addLocationParams(result)
        return result
    }

    fun getParams() = provider

    companion object {
        private val sharedInstance: CommonParams = SingletonHolder.instance

        fun getInstance(): CommonParams {
            val patched = PatchProxy.apply(null, this, Companion::class.java, "1")
            // This uses the same sentinel check as buildParams; any other returned value is used
            // as the instance.
            if (patched !== PatchProxyResult::class.java) {
                return patched as CommonParams
            }
            return sharedInstance
        }

    }

    //内部类
    object SingletonHolder {
        /**
         * The instance is created when SingletonHolder is first accessed, which happens when the
         * companion initializes sharedInstance.
         */
        val instance = CommonParams()
    }
}
