/*
 * Carries guide text, display and frequency settings as a Parcelable; only tipsPointsKey and
 * guideGifIcon may be null.
 */
package com.kuaishou.merchant.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Tips(
    val tipsPointsKey: String?,
    val guideGifIcon: String?,
    val guideTxt: String,
    val guideDuration: Long,
    val guideBg: String,
    val guideBgAlpha: Float,
    val guideTxtColor: String,
    val guideFreqCtrl: Int
) : Parcelable
