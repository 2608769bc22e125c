/*
 * Gson-mapped cache settings, where every field stays null when its JSON key is missing from the
 * input.
 */
package app.elnolia

import com.google.gson.annotations.SerializedName

class CacheConfig {
    @SerializedName("enable")
    @JvmField
    var enable: Boolean? = null

    @SerializedName("prefetch")
    @JvmField
    var prefetch: Boolean? = null

    @SerializedName("rules_url")
    @JvmField
    var rulesUrl: Map<String, List<Map<String, String>>>? = null
}
