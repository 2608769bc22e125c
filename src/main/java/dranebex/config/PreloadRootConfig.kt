/*
 * Top level of the preload JSON, pairing the scene settings with the per-component path configs.
 */
package dranebex.config

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName
import com.kuaishou.evroza.imagepreloader.model.ScenesConfig

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PreloadRootConfig {

    @SerializedName("sceneConfig")
    lateinit var scenesConfig: ScenesConfig

    @SerializedName("pathConfig")
    var pathConfigs: List<PreloadPathConfig>? = null

}
