/*
 * Immutable description of one bottom tab, made Parcelable by @Parcelize so it can travel between
 * Android components.
 */
package com.kuaishou.merchant.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BottomTabModel(
    val tabCode: String,
    val pageType: String,
    val pageValue: String,
    val tabTitle: String,
    val pageName: String,
    val showBubble: Boolean,
    val tips: Tips?
) : Parcelable
