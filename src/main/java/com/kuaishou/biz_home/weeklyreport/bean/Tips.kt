package com.kuaishou.biz_home.weeklyreport.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * value holds ValueX items, a separate type from Value.
 */
@Parcelize
data class Tips(
        val text: String,
        val value: List<ValueX>
) : Parcelable
