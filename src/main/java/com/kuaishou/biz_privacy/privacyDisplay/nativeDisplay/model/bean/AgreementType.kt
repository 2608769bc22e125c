/*
 * Parcelable agreement type made of nullable code, desc and name strings; @Parcelize generates its
 * Parcel code.
 */
package com.kuaishou.biz_privacy.privacyDisplay.nativeDisplay.model.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AgreementType(
    val code: String?,
    val desc: String?,
    val name: String?
) : Parcelable
