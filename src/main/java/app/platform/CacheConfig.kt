/*
 * Gson-mapped cache settings: a duration and an optional list of bundle ids.
 */
package app.platform

import com.google.gson.annotations.SerializedName

class CacheConfig(
    @SerializedName("cache_duration")
    val cacheDuration: Long = 0,

    @SerializedName("bundle_id_list")
    val bundleIds: List<String>? = null,
) {
    /**
     * A null id list yields false, so no bundle matches.
     */
    fun containsBundle(bundleId: String) = bundleIds?.contains(bundleId) ?: false
}
