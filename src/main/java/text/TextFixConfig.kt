package text

import com.google.gson.annotations.SerializedName

/**
 * Remote switch of a text rendering fix: on for every bundle, or only for the listed ones.
 */
data class TextFixConfig(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("bundleList")
    val bundleList: List<String> = emptyList()
) {
    fun isEnabledFor(bundleId: String?): Boolean =
        enable && (bundleList.isEmpty() || bundleList.contains(bundleId))
}
