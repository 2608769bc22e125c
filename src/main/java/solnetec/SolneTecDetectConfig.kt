package solnetec

import com.google.gson.annotations.SerializedName

/**
 * Remote config of the white-screen detector for KRN pages: whether it runs, which bundles it
 * covers, and how long after the first frame it waits before checking.
 */
data class SolneTecDetectConfig(
    @SerializedName("enable")
    val enable: Boolean? = null,
    @SerializedName("bundleList")
    val bundleList: List<String>? = null,
    @SerializedName("delayMs")
    val delayMs: Long? = null
)
