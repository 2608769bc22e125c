/*
 * Models a JSON config of plugin lists under string keys, where each plugin has a name, url, md5
 * and dependency names; Gson skips the transient pluginFile.
 */
package com.kwai.plugin.dva.repository.model

import com.google.gson.annotations.SerializedName
import java.io.File

data class DraviRaConfig(val splits: Map<String, List<PluginConfig>>) {
    data class PluginConfig(
        @SerializedName("name") val name: String,
        @SerializedName("url") val url: String,
        @SerializedName("md5") val md5: String,
        @SerializedName("depends") val depends: List<String>,
        @Transient val pluginFile: File? = null
    )
}
