/*
 * Gathers diagnostics for one package download, serialized through Gson names. It is built at the
 * start of a download and captures the old version, patch info, package type, whether a zip and a
 * downloader exist, and, with the switch on, the current zip's md5. setNotPatchInfo records why a
 * patch was or was not used, and fillMissingFields fills unset diff fields just before the success
 * log.
 */
package com.kwai.yoda.offline.log

import com.google.gson.annotations.SerializedName
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.skywalker.utils.BundleConfig
import com.kwai.yoda.helper.YodaSwitchHelper
import com.kwai.yoda.kernel.YodaV2
import com.kwai.yoda.offline.OfflinePackageHandler
import com.kwai.yoda.store.db.offline.OfflinePackagePatchInfoDB
import app.offline.OfflinePackageRequest
import util.Checks
import kotlin.jvm.JvmField

class DownloadStatusInfo(oldVer: Int?, requestInfo: OfflinePackageRequest) {

    @SerializedName("has_KDiff")   // 在 fillMissingFields 补全
    @JvmField
    var hasKDiff: Boolean? = null

    /**
     * Holds the ordinal of a NotPatchCodeEnum entry, or the error code of a PatchFailError.
     */
    @SerializedName("not_patch_code")   // 补丁结果
    private var notPatchCode: Int? = null

    @SerializedName("not_patch_msg")   // 补丁结果描述
    private var notPatchMsg: String? = null

    @SerializedName("KDiff_st")
    private var kdiffStartTime: Long? = null

    @SerializedName("KDiff_et")
    private var kdiffEndTime: Long? = null

    @SerializedName("KDiff_error_et")
    private var kdiffErrorTime: Long? = null

    @SerializedName("KDiff_error_msg")
    private var kdiffErrorMsg: String? = null

    @SerializedName("hy_old_version")
    @JvmField
    var hyOldVersion: Int? = null

    @SerializedName("diff")
    @JvmField
    var patchInfo: OfflinePackagePatchInfoDB? = null

    @SerializedName("package_type")
    @JvmField
    var packageType: Int? = null

    @SerializedName("has_zip")
    @JvmField
    var hasZip: Boolean? = null

    @SerializedName("has_downloader")
    @JvmField
    var hasDownloader: Boolean? = null

    @SerializedName("md5")
    @JvmField
    var md5: String? = null

    init {
        this.hyOldVersion = oldVer
        this.patchInfo = requestInfo.patch
        this.packageType = requestInfo.packageType
        // Measured before the download starts, so it describes the zip that existed locally
        // beforehand.
        this.hasZip = OfflinePackageHandler.hasZipFile(requestInfo.hyId)
        this.hasDownloader = Azeroth2.getDownloader() != null

        if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
            // With the switch on, getZipFile does not create the file, so this hashes only a zip
            // that already exists.
            this.md5 = BundleConfig.fileMd5(OfflinePackageHandler.getZipFile(requestInfo.hyId))
        }
    }

    /**
     * Only null fields are filled from the plugin's diff info; values set earlier are kept.
     */
    fun fillMissingFields() {
        this.hasKDiff = hasKDiff ?: Checks.isTrue(YodaV2.plugin.getKDiffInfo()?.finished)
        this.kdiffStartTime = kdiffStartTime ?: YodaV2.plugin.getKDiffInfo()?.dstSize
        this.kdiffEndTime = kdiffEndTime ?: YodaV2.plugin.getKDiffInfo()?.patchSize
        this.kdiffErrorTime = kdiffErrorTime ?: YodaV2.plugin.getKDiffInfo()?.srcSize
        this.kdiffErrorMsg = kdiffErrorMsg ?: YodaV2.plugin.getKDiffInfo()?.message
    }

    fun setNotPatchInfo(notPatchCode: Int, notPatchMsg: String?) {
        this.notPatchCode = notPatchCode
        this.notPatchMsg = notPatchMsg
    }
}
