/*
 * Carries a bundle's id, component name, version code and instance state; @JvmField exposes these
 * to Java as plain fields, and Gson maps the keys.
 */
package app.util3

import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.instance.KrnReactInstanceState

class BundleInfo(
        @JvmField @SerializedName("bundleId") var bundleId: String,
        @JvmField @SerializedName("componentName") var componentName: String?,
        @JvmField @SerializedName("versionCode") var versionCode: Int,
        @JvmField @SerializedName("state") var state: KrnReactInstanceState)
