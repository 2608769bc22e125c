// Stand-in for the KOP (Kwai open platform) SDK's sub-asset record: one downloadable part of an asset.
package com.kwai.kop.pecan.model

data class KskSubAsset(
    val mainId: String = "",
    val name: String = "",
    val urls: List<String> = emptyList(),
    val md5: String = "",
    val downloadMode: Int = 0,
    val isInstalled: Boolean = false,
)
