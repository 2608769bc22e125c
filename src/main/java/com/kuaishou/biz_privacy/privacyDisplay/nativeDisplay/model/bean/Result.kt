/*
 * Immutable record of ten nullable fields; @Parcelize generates its Parcelable code, so it can
 * travel in an Intent or Bundle.
 */
package com.kuaishou.biz_privacy.privacyDisplay.nativeDisplay.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Result(
    val agreementTypeCode: String?,
    val h5Url: String?,
    val kdsUrl: String?,
    val languages: List<String?>?,
    val pdfUrl: String?,
    val productCode: String?,
    val releaseTime: String?,
    val summary: String?,
    val version: String?,
    val viewUrl: String?
) : Parcelable
