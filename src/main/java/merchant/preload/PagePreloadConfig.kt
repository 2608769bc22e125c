/*
 * Per-page preload settings parsed by Gson, each JSON key matching its property: a name, four
 * switches and two timeouts, defaulting to empty, false or zero.
 */
package merchant.preload

import com.google.gson.annotations.SerializedName

data class PagePreloadConfig(
    @SerializedName("pageChName")
    val pageChName: String? = "",
    @SerializedName("pageTotalSwitch")
    val pageTotalSwitch: Boolean = false,
    @SerializedName("viewPreloadSwitch")
    val viewPreloadSwitch: Boolean = false,
    @SerializedName("preloadSwitch")
    val preloadSwitch: Boolean = false,
    @SerializedName("relaySwitch")
    val relaySwitch: Boolean = false,
    @SerializedName("cacheTimeout")
    val cacheTimeout: Long = 0,
    @SerializedName("relayTimeout")
    val relayTimeout: Long = 0,
)
