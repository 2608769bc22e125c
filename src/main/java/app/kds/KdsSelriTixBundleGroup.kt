/*
 * Gson-mapped wrapper around a required list of bundle name strings.
 */
package app.kds

import com.google.gson.annotations.SerializedName

data class KdsSelriTixBundleGroup(
    @SerializedName("bundleList")
    val bundleList:List<String>
)
