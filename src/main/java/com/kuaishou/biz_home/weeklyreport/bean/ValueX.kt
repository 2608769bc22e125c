/*
 * Parcelable pair of a text string and a flag marking it highlighted.
 */
package com.kuaishou.biz_home.weeklyreport.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ValueX(
    val highlight: Boolean,
    val text: String
) : Parcelable
