/*
 * Parcelable record that nests AgreementType and Product values and adds ifLatest, text and
 * content fields.
 */
package com.kuaishou.biz_privacy.privacyDisplay.nativeDisplay.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * releaseType is the only var and defaults to null, so callers may omit it and set it after
 * construction.
 */
@Parcelize
data class ResultX(
    val agreementType: AgreementType?,
    val h5Url: String?,
    val ifLatest: Boolean?,
    val kdsUrl: String?,
    val languages: List<String?>?,
    val pdfUrl: String?,
    val product: Product?,
    val releaseTime: String?,
    val summary: String?,
    val text: String?,
    val version: String?,
    val viewUrl: String?,
    val content:String?,
    var releaseType:String?=null
) : Parcelable
