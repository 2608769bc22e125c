// Stand-in for the KOP (Kwai open platform) SDK's asset record: one installed or downloadable version of a business bundle.
package com.kwai.kop.pecan.model

/** One version of a bundle of business [bizType]; [source] is 1 for preset, 3 for remote. */
data class KskAsset(
    val bizType: String = "",
    val assetId: String = "",
    val versionCode: Int = 0,
    val versionName: String = "",
    val lastModified: Long = 0L,
    val publishStatus: Int = 0,
    val extraInfo: String = "",
    val installDir: String = "",
    val md5: String = "",
    val source: Int = 3,
    val subAssets: List<KskSubAsset> = emptyList(),
    val assetState: Int = 0,
    val taskId: Long = 0L,
    val filters: String? = null,
)
