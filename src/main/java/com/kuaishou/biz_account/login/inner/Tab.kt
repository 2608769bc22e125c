/*
 * Pairs a tab type with an optional list of bottom tab models, so it can be passed between Android
 * components.
 */
package com.kuaishou.biz_account.login.inner

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties; tabItems may be null,
 * which differs from an empty list.
 */
@Parcelize
data class Tab(val tabType: String, val tabItems: List<BottomTabModel>?) : Parcelable
