/*
 * Shared fields of an offline package on top of its hyId and version: load type, package type,
 * checksum, download status and domain mapping. The annotation classes hold the allowed constants.
 * The handler branches on them: type 1 or 2 picks a full or patch download, load type 5 raises
 * download priority, and status moves to DOWNLOADING and DOWNLOADED during a download.
 */
package com.kwai.yoda.offline.model

import androidx.annotation.IntDef
import androidx.annotation.StringDef
import androidx.room.ColumnInfo
import app.offline2.HybridKey
import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmField

open class CommonOfflinePackageInfo : HybridKey() {
    @LoadType
    @SerializedName("loadType")
    @JvmField
    var loadType: Int = 0
    @SerializedName("packageType")
    @PackageType
    @JvmField
    var packageType = 0
    @SerializedName("checksum")
    @JvmField
    var checksum: String = ""
    /**
     * Stored in the Room column "status"; every new instance starts as NONE.
     */
    @ColumnInfo(name = "status")
    @Status
    @JvmField
    var status: String = Status.NONE

    // <离线包的Domain, 源Domain集合>
    @SerializedName("domainMapping")
    @JvmField
    var domainMapping: Map<String, List<String>> = mutableMapOf()

    // <源Domain, 离线包的Domain>
    fun reverseDomainMapping(): Map<String, String> {
        // Inverts the mapping. For example, {A: [B, C]} becomes {B: A, C: A}. When a source domain
        // appears under two offline domains, the one visited later wins.
        val map = mutableMapOf<String, String>()
        for ((offlineDomain, sourceDomains) in domainMapping) {
            for (originDomain in sourceDomains) {
                map[originDomain] = offlineDomain
            }
        }
        return map
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        LoadType.UNKNOWN,
        LoadType.PRE,
        LoadType.PRE_WIFI,
        LoadType.LOAD,
        LoadType.LOCAL,
        LoadType.EVA
    )
    /**
     * The handler compares raw numbers rather than these names: 5 (EVA) uses the "enqueue"
     * priority.
     */
    annotation class LoadType {
        companion object {
            const val UNKNOWN = 0
            const val PRE = 1
            const val PRE_WIFI = 2
            const val LOAD = 3
            const val LOCAL = 4
            const val EVA = 5
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
            Status.NONE,
            Status.DOWNLOADING,
            Status.DOWNLOADED,
            Status.PENDING
    )
    annotation class Status {
        companion object {
            const val NONE = "NONE"
            const val DOWNLOADING = "DOWNLOADING"
            const val DOWNLOADED = "DOWNLOADED"
            const val PENDING = "PENDING"
        }
    }

    /**
     * handleNetRequest accepts only FULL (1) and INCREMENTAL (2); UNKNOWN (0) fails with
     * PARAMETER_ERROR.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(PackageType.UNKNOWN, PackageType.FULL, PackageType.INCREMENTAL)
    annotation class PackageType {
        companion object {
            const val UNKNOWN = 0

            // 完整修改
            const val FULL = 1

            // 增量修改
            const val INCREMENTAL = 2
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(UpdateMode.AFTER_DOWNLOAD, UpdateMode.IMMEDIATELY)
    annotation class UpdateMode {
        companion object {

            // 下载完就更新
            const val AFTER_DOWNLOAD = 1

            // 立即更新
            const val IMMEDIATELY = 2
        }
    }
}
