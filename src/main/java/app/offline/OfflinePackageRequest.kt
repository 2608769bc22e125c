/*
 * Room entity and Gson model for one offline resource package, keyed and compared only by hyId.
 * fromItem copies a HybridPackageInfo into it and then calls resetStatus, which replaces the
 * copied status with PENDING for loadType 2 or 3 and NONE otherwise. shouldDownload and
 * shouldPreload gate work on throttling, status, loadType and low storage. Since one rejects
 * loadType 3 and the other requires it, both are never true for the same request.
 */
package app.offline

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.offline2.HybridPackageInfo
import com.google.gson.annotations.SerializedName
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.yoda.helper.YodaSwitchHelper
import com.kwai.yoda.store.db.offline.OfflinePackagePatchInfoDB

/**
 * 一个完整的离线资源信息实体类
 */
@Entity(tableName = OfflinePackageRequest.TABLE_NAME)
class OfflinePackageRequest(@JvmField @PrimaryKey @SerializedName("hyId") @ColumnInfo(name = "hyId") val hyId: String) {
    /** The package id, which is the hybrid id. */
    val packageId: String
        get() = hyId

    /**
     * When low storage is reported, this flag alone lets shouldDownload and shouldPreload still
     * pass.
     */
    @JvmField
    @ColumnInfo(name = "isImportant")
    @SerializedName("isImportant")
    var important: Boolean = false

    /**
     * Values 2 and 3 change the reset status and the download and preload decisions.
     */
    @JvmField
    @ColumnInfo(name = "loadType")
    @SerializedName("loadType")
    var loadType: Int = 0
    @JvmField
    @ColumnInfo(name = "packageType")
    @SerializedName("packageType")
    var packageType: Int = 0
    //补丁包
    @JvmField
    @Embedded(prefix = "patch_")
    @SerializedName("patch")
    var patch: OfflinePackagePatchInfoDB? = null
    @JvmField
    //下载耗时
    @SerializedName("downloadCostTime")
    var downloadCostTime: Long = 0

    /** The status of this request's last download, for its update report; not stored. */
    @Transient
    var downloadStatusInfo: com.kwai.yoda.offline.log.DownloadStatusInfo? = null

    // 限流中
    @JvmField
    @ColumnInfo(name = "throttled")
    @SerializedName("throttled")
    var throttled: Boolean = false

    @JvmField
    @ColumnInfo(name = "isCommon")
    @SerializedName("isCommon")
    var common: Boolean = false

    @JvmField
    @ColumnInfo(name = "noDiffCode")
    @SerializedName("noDiffCode")
    var noDiffCode: String? = null

    /**
     * Stays -1 until fromItem copies a version in.
     */
    @JvmField
    @ColumnInfo(name = "version")
    @SerializedName("version")
    var version = -1

    @JvmField
    @ColumnInfo(name = "packageUrl")
    @SerializedName("packageUrl")
    var packageUrl = ""

    @JvmField
    @ColumnInfo(name = "checksum")
    @SerializedName("checksum")
    var checksum = ""

    /**
     * The getters compare it with NONE, PENDING, DOWNLOADING and DOWNLOADED.
     */
    @JvmField
    @ColumnInfo(name = "status")
    @SerializedName("status")
    var status: String = "NONE"

    /**
     * The value 2 marks an incremental update, as isIncrementalUpdate shows.
     */
    @JvmField
    @ColumnInfo(name = "updateMode")
    @SerializedName("updateMode")
    var updateMode = 1  // 更新类型

    @JvmField
    @ColumnInfo(name = "domainFileJson")
    @SerializedName("domainFileJson")
    var domainFileJson: MutableMap<String, String> = mutableMapOf()

    /**
     * Any earlier status, including DOWNLOADED, is discarded. For example, loadType 3 gives
     * PENDING, and loadType 1 gives NONE.
     */
    fun resetStatus() {
        status = if (isLoadTypeThree || isLoadTypeTwo) {
            "PENDING"
        } else {
            "NONE"
        }
    }

    val isUrlEmpty
        get() = packageUrl.isEmpty()
    val isDownloading: Boolean
        get() = status == "DOWNLOADING"
    val isDownloaded: Boolean
        get() = status == "DOWNLOADED"
    val isLoadTypeThree: Boolean
        get() = loadType == 3
    val isLoadTypeTwo: Boolean
        get() = loadType == 2
    /**
     * NONE counts as pending here, just as PENDING does.
     */
    val isPendingLoadTypeThree: Boolean
        get() = loadType == 3 &&
                (status == "PENDING" || status == "NONE")
    val isPendingLoadTypeTwo: Boolean
        get() = loadType == 2 &&
                (status == "PENDING" || status == "NONE")
    val isIncrementalUpdate
        get() = updateMode == 2

    /**
     * 是否可以下载
     * 不可以下载的场景：
     * 1. 限流中、正在下载或已下载
     * 2. loadType = 3
     * 3. loadType = 2 且待下载，但 canPreLoad 为 false
     * 4. isLowStorage 且不是重要的包
     */
    fun shouldDownload(canPreLoad: Boolean): Boolean {
        // 限流中，不可以下载
        if (throttled) {
            // The checks run in a fixed order, and the first failing one decides the result.
            return false
        }

        // 正在下载或已下载，不可以下载
        if (isDownloading || isDownloaded) {
            // A loadType 2 package that is already DOWNLOADED stops here, before canPreLoad is
            // considered.
            return false
        }

        // loadType == 3，不可以下载
        if (isLoadTypeThree) {
            return false
        }

        // loadType == 2 且待下载时，仅在 canPreLoad 时可以下载
        if (isPendingLoadTypeTwo && !canPreLoad) {
            // A loadType 2 package whose status is something other than PENDING, NONE, DOWNLOADING
            // or DOWNLOADED passes this check even without canPreLoad.
            return false
        }

        // Once every earlier check passes, low storage blocks the download unless the package is
        // important.
        return !Azeroth2.get().isLowStorage || important
    }

    /**
     * 是否可以预加载
     * 可以预加载的场景：未限流 && loadType = 3 && status 为 PENDING 或 NONE && (!isLowStorage || important)
     */
    fun shouldPreload(): Boolean {
        if (throttled) {
            return false
        }

        if (!isPendingLoadTypeThree) {
            return false
        }

        // For example, an important, unthrottled loadType 3 package in NONE status returns true
        // even when storage is low.
        return !Azeroth2.get().isLowStorage || important
    }

    /**
     * Equality uses only hyId, which matches the primary key used by Room's REPLACE insert.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is OfflinePackageRequest) {
            false
        } else hyId == other.hyId
    }

    override fun hashCode(): Int {
        return hyId.hashCode()
    }

    override fun toString(): String {
        return "OfflinePackageRequestInfoDB(hyId=$hyId)"
    }

    companion object {
        const val TABLE_NAME = "yoda_offline_package_request_info"
        @JvmStatic
        fun fromItem(item: HybridPackageInfo): OfflinePackageRequest {
            // A new request starts with its hyId, and the listed fields are copied from the item
            // one by one.
            val infoDB = OfflinePackageRequest(item.hyId)
            infoDB.version = item.version
            infoDB.loadType = item.loadType
            infoDB.packageType = item.packageType
            infoDB.packageUrl = item.packageUrl
            infoDB.checksum = item.checksum
            infoDB.important = item.isImportant
            infoDB.domainFileJson = item.domainFileMap()
            infoDB.status = item.status
            infoDB.throttled = item.throttled
            infoDB.common = item.isCommon
            infoDB.updateMode = item.updateMode
            // When the switch is off, noDiffCode stays null.
            if (YodaSwitchHelper.isNotPatchMsgEnabled) {
                infoDB.noDiffCode = item.noDiffCode
            }
            // A patch is built only when the item carries a diff, with its md5 passed to the
            // constructor.
            item.diff?.let {
                infoDB.patch = OfflinePackagePatchInfoDB(it.md5).also { patchDB ->
                    patchDB.sourceVersion = it.sourceVersion
                    patchDB.url = it.url
                }
            }
            // This overwrites the status copied from the item just above, so that status never
            // survives fromItem.
            infoDB.resetStatus()
            return infoDB
        }
    }
}
