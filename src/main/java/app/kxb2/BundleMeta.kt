/*
 * Holds one bundle's update details as Gson reads them from snake_case JSON keys: type, id,
 * version, a nullable old version and sub name, and preload, diff and full-fallback flags.
 */
package app.kxb2

import com.google.gson.annotations.SerializedName

class BundleMeta constructor(
    @SerializedName("biz_type") val bizType: String,
    @SerializedName("bundle_id") val bundleId: String,
    @SerializedName("bundle_version") val versionCode: Int,
    @SerializedName("old_version") val oldVersion: Int?,
    @SerializedName("sub_name") val subName: String?,
    @SerializedName("is_preload") val isPreload: Boolean,
    @SerializedName("is_diff") val isDiff: Boolean,
    @SerializedName("is_fallback_full") val isFallbackFull: Boolean
)
