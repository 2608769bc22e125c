/*
 * Parcelable popup with a title, action, target URL, start and end times, and a list of Value
 * rows.
 */
package com.kuaishou.biz_home.weeklyreport.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Popup(
        val action: String,
        val actionUrl: String,
        val endTime: Long,
        val startTime: Long,
        val title: String,
        val values: List<Value>
) : Parcelable
