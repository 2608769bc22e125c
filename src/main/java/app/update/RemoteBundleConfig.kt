/*
 * Holds one bundle's update description on top of BundleConfig. It carries full-package sources
 * (url, urls, md5) and optional diff sources. Mutable fields are filled in while the update runs,
 * such as patch paths, sub-bundles, install and local paths, and the source entity. Gson names for
 * downloadPriority, offline and rollback are fixed by annotation.
 */
package app.update

import com.google.gson.annotations.SerializedName
import com.kwai.kxb.update.model.DownloadPriority
import entity.BundleEntity
import model.BundleConfig
import bundle2.SubBundleConfig

class RemoteBundleConfig(
  bundleId: String,
  versionCode: Int,
  versionName: String,
  taskId: Long,
  val url: String = "",
  val urls: List<String>? = null,
  val md5: String = "",
  val diffUrl: String? = null,
  val diffUrls: List<String>? = null,
  val diffMd5: String? = null,
  val extraInfo: String? = null
) : BundleConfig(bundleId, versionCode, versionName, taskId) {
  /**
   * A config built from a locally known bundle: [localPath] says where its files are (none reads
   * as empty).
   */
  constructor(
    bundleId: String,
    versionCode: Int,
    versionName: String,
    taskId: Long,
    url: String = "",
    md5: String = "",
    localPath: String?
  ) : this(bundleId, versionCode, versionName, taskId, url, md5 = md5) {
    // A null localPath is stored as an empty string, so the field never holds null.
    this.localPath = localPath ?: ""
  }

  var downloadUrl: String? = null
  var patchPath: String? = null
  var baseVersionCode: Int? = null

  var patchEntity : BundleEntity? = null

  /**
   * Assigning this through its setter also sets downloadPriority from DownloadPriority.fromValue,
   * keeping the two in step.
   */
  @SerializedName("downloadPriority")
  var downloadPriorityValue: Int = 0
    set(value) {
      downloadPriority = DownloadPriority.fromValue(value)
      field = value
    }

  /**
   * Stays Middle until downloadPriorityValue is assigned through its setter or this field is set
   * directly.
   */
  var downloadPriority: DownloadPriority = DownloadPriority.Middle

  var taskPriority: Int = -1

  var patchList : List<SubBundleConfig> = listOf()
  set(value) {
    field = value
  }

  var bundleName : String = ""
  set(value) {
    field = value
  }

  var subTasks : MutableList<SubBundleConfig> = mutableListOf()
  var finished: Boolean = false

  var installDir: String? = null
  var localPath: String = ""
  set(value) {
    field = value
  }

  @SerializedName("offline")
  var offline: Boolean? = false

  @SerializedName("rollback")
  var rollback: Boolean? = false

  var entity : BundleEntity? = null

  /**
   * Prints only bundleId, versionCode and taskId; the other fields are left out.
   */
  override fun toString(): String {
    return "RemoteBundleConfig(bundleId=$bundleId, versionCode=$versionCode, taskId=$taskId)"
  }
}
