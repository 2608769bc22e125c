/*
 * Gson-mapped holder for a bundle id and version code, both strings.
 */
package app.kds

import com.google.gson.annotations.SerializedName

class AppBundleInfo {
    @SerializedName("bundleId") lateinit var bundleId:String
    @SerializedName("versionCode") lateinit var versionCode:String
}
