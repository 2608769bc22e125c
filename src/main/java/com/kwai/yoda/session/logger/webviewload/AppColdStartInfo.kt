/*
 * Carries a nullable cold-start flag and a nullable string-to-boolean launch map, serialized under
 * snake_case keys.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class AppColdStartInfo {
    @SerializedName("app_cold_start") @JvmField var appColdStart: Boolean? = null
    @SerializedName("app_launch_info") @JvmField var appLaunchInfo: MutableMap<String, Boolean>? = null
}
