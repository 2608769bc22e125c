/*
 * Parcelable pair of nullable code and name strings; @Parcelize generates the Parcel read and
 * write code.
 */
package com.kuaishou.biz_privacy.privacyDisplay.nativeDisplay.model.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Product(
    val code: String?,
    val name: String?
) : Parcelable
