/*
 * Parcelable pair of a RedPoint and a Tips value, with the Parcel code generated by @Parcelize.
 */
package com.kuaishou.merchant.core.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MineTabTipsData(val redPoint: RedPoint, val tabTip: Tips) : Parcelable
