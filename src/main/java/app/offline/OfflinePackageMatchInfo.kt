/*
 * Row and JSON model for one offline package, stored in the yoda_offline_package_match_info table
 * and identified only by hyId. The Gson names and Room columns match for most fields, while
 * contentJson and domainFileJson carry only a column name. Each overridden method first offers the
 * call to PatchProxy and runs its own body only when it gets the PatchProxyResult class back.
 * fromRequestInfo builds a row from an OfflinePackageRequest, which OfflinePackageDao can then
 * store.
 */
package app.offline

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.offline2.ResponseInfo
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.helper.YodaSwitchHelper
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@Entity(tableName = OfflinePackageMatchInfo.TABLE_NAME)
class OfflinePackageMatchInfo(
  @SerializedName("hyId")
  @ColumnInfo(name = "hyId")
  @PrimaryKey @JvmField val hyId: String
) {
  /**
   * Stays -1 unless set. fromRequestInfo copies version from the request, while size keeps its -1
   * default there.
   */
  @SerializedName("version")
  @ColumnInfo(name = "version")
  @JvmField
  var version = -1

  @SerializedName("size")
  @ColumnInfo(name = "size")
  @JvmField
  var size = -1L

  @SerializedName("loadType")
  @ColumnInfo(name = "loadType")
  @JvmField
  var loadType = 0

  @SerializedName("packageType")
  @ColumnInfo(name = "packageType")
  @JvmField
  var packageType = 0

  @SerializedName("installMode")
  @ColumnInfo(name = "installMode")
  @JvmField
  var installMode = 0

  @SerializedName("fileCount")
  @ColumnInfo(name = "fileCount")
  @JvmField
  var fileCount = 0L

  @SerializedName("isImportant")
  @ColumnInfo(name = "isImportant")
  @JvmField
  var isImportant = false

  @SerializedName("isCommon")
  @ColumnInfo(name = "isCommon")
  @JvmField
  var isCommon = false

  @SerializedName("delCode")
  @ColumnInfo(name = "delCode")
  @JvmField
  var delCode: String? = null

  @ColumnInfo(name = "contentJson")
  @JvmField
  var contentJson = mutableMapOf<String, ResponseInfo>()

  @ColumnInfo(name = "domainFileJson")
  @JvmField
  var domainFileJson = mutableMapOf<String, String>()

  @SerializedName("md5")
  @ColumnInfo(name = "md5")
  @JvmField
  var md5 = ""

  override fun equals(other: Any?): Boolean {
    // Any value other than the PatchProxyResult class means a patch handled the call, so that
    // value is returned as it is.
    val result = PatchProxy.applyOneRefs(other, this, OfflinePackageMatchInfo::class.java, "4")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    if (this === other) return true
    // Equality looks only at hyId, matching the primary key, so two rows with the same hyId but
    // different versions are equal. hashCode also uses only hyId, which keeps it consistent with
    // equals.
    return if (other is OfflinePackageMatchInfo) {
      other.hyId == hyId
    } else false
  }

  override fun hashCode(): Int {
    val result = PatchProxy.apply(null, this, OfflinePackageMatchInfo::class.java, "3")
    if (result != PatchProxyResult::class.java) {
      return (result as Number).toInt()
    }
    return hyId.hashCode()
  }

  override fun toString(): String {
    val result = PatchProxy.apply(null, this, OfflinePackageMatchInfo::class.java, "2")
    if (result != PatchProxyResult::class.java) {
      return result as String
    }
    return "OfflinePackageMatchInfoDB(hyId=$hyId)"
  }

  companion object {
    const val TABLE_NAME = "yoda_offline_package_match_info"

    @JvmStatic
    fun fromRequestInfo(requestInfo: OfflinePackageRequest): OfflinePackageMatchInfo {
      val result = PatchProxy.applyOneRefs(requestInfo, this, OfflinePackageMatchInfo.Companion::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as OfflinePackageMatchInfo
      }
      // installMode, fileCount, size, delCode and contentJson are not copied and keep their
      // defaults.
      return OfflinePackageMatchInfo(hyId = requestInfo.hyId).apply {
        loadType = requestInfo.loadType
        domainFileJson = requestInfo.domainFileJson
        version = requestInfo.version
        packageType = requestInfo.packageType
        isImportant = requestInfo.important
        isCommon = requestInfo.common

        // With the switch off, md5 stays at its empty-string default.
        if (YodaSwitchHelper.isNotPatchMsgEnabled){
          md5 = requestInfo.checksum
        }
      }
    }
  }
}
