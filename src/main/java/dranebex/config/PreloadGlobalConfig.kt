/*
 * Holds the Gson-parsed global switches and page map for image preloading and derives from them
 * whether preloading is active. Each method asks PatchProxy first, and any result other than the
 * PatchProxyResult class marker is returned in place of the body.
 */
package dranebex.config

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName
import com.kuaishou.evroza.imagepreloader.model.GlobalConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PreloadGlobalConfig {

  @SerializedName("globalConfig")
  var globalConfig: GlobalConfig? = null

  @SerializedName("pageMap")
  var pageMap: Map<String, String>? = null

  /**
   * Active needs totalSwitch on, at least one of the disk or memory cache switches on, and a
   * non-empty pageMap. Example: totalSwitch and memCacheSwitch both true with an empty pageMap
   * still gives false.
   */
  fun isPreloadActive(): Boolean {
    val result = PatchProxy.apply(null, this, PreloadGlobalConfig::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    if (!isGlobalSwitchOn()) {
      return false
    }
    return (isPreloadEnabledAlways() || isPreloadEnabledOnDemand()) && !pageMap.isNullOrEmpty()
  }

  fun isGlobalSwitchOn(): Boolean {
    val result = PatchProxy.apply(null, this, PreloadGlobalConfig::class.java, "2")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    // A null globalConfig, for example when the JSON lacks it, reads as off.
    globalConfig?.let {
      return it.totalSwitch
    }
    return false
  }

  fun isPreloadEnabledOnDemand(): Boolean {
    val result = PatchProxy.apply(null, this, PreloadGlobalConfig::class.java, "3")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    // Reads memCacheSwitch, and totalSwitch must also be on; a null globalConfig gives false.
    globalConfig?.run {
      return memCacheSwitch && totalSwitch
    }
    return false
  }

  fun isPreloadEnabledAlways(): Boolean {
    val result = PatchProxy.apply(null, this, PreloadGlobalConfig::class.java, "4")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    // Reads diskCacheSwitch, and totalSwitch must also be on; a null globalConfig gives false.
    globalConfig?.run {
      return diskCacheSwitch && totalSwitch
    }
    return false
  }

}
