/*
 * Turns the "PlayerLiveSmallWindowConfig" JSON switch into a list of business types for which the
 * live small window is enabled, and answers per type whether it is.
 */
package com.kwai.video.waynelive

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.kwai.player.KwaiSwitchProvider
import com.kwai.video.wayne.player.util.DebugLog

class LiveSmallWindowConfig {
  companion object {
    private const val TAG = "LiveSmallWindowConfig"

    fun fromString(switchProvider: KwaiSwitchProvider, tag: String): LiveSmallWindowConfig {
      val json = switchProvider.getJSON("PlayerLiveSmallWindowConfig", "{}")
      return try {
        GsonBuilder().create().fromJson(json, LiveSmallWindowConfig::class.java)
      } catch (exception: Exception) {
        DebugLog.i(tag, "$TAG exception to parse: $json exception: ${exception.localizedMessage}")
        // Falling back to an empty config leaves bizList null, so every isEnableBiz call on it
        // returns false.
        LiveSmallWindowConfig()
      }
    }
  }

  @SerializedName("bizList")
  var bizList: List<String>? = null

  fun isEnableBiz(bizType: String?): Boolean {
    if (bizList != null) {
      // The wildcard counts only at index 0; anywhere else "-1" is matched like any other business
      // name.
      if (bizList!!.size > 0 && bizList!![0] == "-1") { // -1 表示全部业务都支持
        return true
      }
      return bizList!!.contains(bizType)
    }
    return false
  }

  override fun toString(): String {
    return "[Biz:$bizList]"
  }
}
