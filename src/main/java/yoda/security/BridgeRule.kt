/*
 * Gson-mapped rule holding a params string and url and white_url maps from keys to string lists.
 */
package yoda.security

import com.google.gson.annotations.SerializedName

class BridgeRule {
    @SerializedName("params")
    @JvmField
    var params: String? = null
    @SerializedName("url")
    @JvmField
    var url: Map<String, List<String>>? = null
    @SerializedName("white_url")
    @JvmField
    var whiteUrl: Map<String, List<String>>? = null
}
