/*
 * Parcelable metric row with a title, display text, trend integer, icon, diagnosis text and value,
 * and optional Tips.
 */
package com.kuaishou.biz_home.weeklyreport.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Value(
        val changeTrend: Int,
        val diagnosisDesc: String,
        val diagnosisValue: String,
        val icon: String,
        val tips: Tips?,
        val title: String,
        val valueText: String
) : Parcelable
