/*
 * Parcelable wrapper pairing an optional Popup with the integer showPopup field.
 */
package com.kuaishou.biz_home.weeklyreport.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReportDataBean(
        val popup: Popup?,
        val showPopup: Int
) : Parcelable
