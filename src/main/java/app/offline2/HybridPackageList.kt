/*
 * Gson wrapper for the hybridPackages array, left empty when absent.
 */
package app.offline2

import com.google.gson.annotations.SerializedName

class HybridPackageList {
  @SerializedName(value = "hybridPackages")
  @JvmField
  var hybridPackages: MutableList<HybridPackageInfo> = mutableListOf()
}
