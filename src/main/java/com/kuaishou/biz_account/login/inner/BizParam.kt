/*
 * Bundles three boolean account flags into a parcelable value that routing data carries.
 */
package com.kuaishou.biz_account.login.inner

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BizParam(
    val shopUser: Boolean,
    val showLivePlan: Boolean,
    val crossBorder: Boolean
) : Parcelable
