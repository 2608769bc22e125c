package app.offline2

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName
import com.kwai.yoda.model.PrefetchInfo
import com.kwai.yoda.offline.model.CommonOfflinePackageInfo
import com.kwai.yoda.offline.model.OfflinePackagePatchInfo

class HybridPackageInfo : CommonOfflinePackageInfo() {

  @SerializedName("isImportant")
  @JvmField
  var isImportant: Boolean = false

  @SerializedName(value = "diff")
  @JvmField
  var diff: OfflinePackagePatchInfo? = null

  @SerializedName(value = "throttled")
  @JvmField
  var throttled: Boolean = false

  @SerializedName(value = "isCommon")
  @JvmField
  var isCommon: Boolean = false

  /**
   * The Room column name is the same as the JSON key.
   */
  @ColumnInfo(name = "noDiffCode")
  @SerializedName(value = "noDiffCode")
  @JvmField
  var noDiffCode: String? = null


  @SerializedName(value = "packageUrl")
  @JvmField
  var packageUrl: String = ""

  /**
   * This stays an empty list unless the JSON supplies preFetchList.
   */
  @SerializedName(value = "preFetchList")
  @JvmField
  var preFetchList: List<PrefetchInfo> = mutableListOf()

  /**
   * This stays 1 when the JSON omits updateMode, because the no-arg constructor runs the
   * initializers.
   */
  @SerializedName(value = "updateMode")
  @JvmField
  var updateMode: Int = 1

  /**
   * The package's file entries as a request stores them (domainFileJson). The package list carries
   * none: they are read from the package's manifest once it is unzipped.
   */
  fun domainFileMap(): MutableMap<String, String> = mutableMapOf()
}
