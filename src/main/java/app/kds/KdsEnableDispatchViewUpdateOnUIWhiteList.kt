/*
 * Gson-mapped wrapper around a list of bundle names, empty by default.
 */
package app.kds

import com.google.gson.annotations.SerializedName

data class KdsEnableDispatchViewUpdateOnUIWhiteList(
    @SerializedName("bundleList")
    val bundleList: List<String> = emptyList()
)
