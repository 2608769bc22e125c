/*
 * Gson-mapped holder for three scene configs under the keys preReqConfig, reqConfig and
 * loadMoreConfig. Each starts as null and cannot be set from outside.
 */
package com.kuaishou.evroza.imagepreloader.model

import androidx.annotation.RestrictTo
import com.google.gson.annotations.SerializedName

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ScenesConfig {
    @SerializedName("preReqConfig")
    var preReqConfig: SceneConfig? = null
        private set
    @SerializedName("reqConfig")
    var reqConfig: SceneConfig? = null
        private set
    @SerializedName("loadMoreConfig")
    var loadMoreConfig: SceneConfig? = null
        private set
}
