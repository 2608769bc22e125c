/*
 * Pairs a tab type with an optional, nullable list of BottomTabModel items, sent as Parcelable.
 */
package com.kuaishou.merchant.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Tab(
    val tabType: String,
    val tabItems: List<BottomTabModel>?
) :
    Parcelable
