/*
 * Carries a scheme and host pair that Gson fills from matching JSON keys.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GetHostResult : Serializable {
    /**
     * Both fields stay null when their key is absent.
     */
    @SerializedName("scheme")
    var scheme: String? = null

    @SerializedName("host")
    var host: String? = null
}
