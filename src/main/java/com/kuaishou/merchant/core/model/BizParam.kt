package com.kuaishou.merchant.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What the router knows of the shop user: whether the account is a shop user, whether the live
 * plan is shown and whether the shop sells across borders.
 */
@Parcelize
data class BizParam(
    val shopUser: Boolean,
    val showLivePlan: Boolean,
    val crossBorder: Boolean
) : Parcelable
