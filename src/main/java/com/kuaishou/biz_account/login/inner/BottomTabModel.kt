/*
 * Describes one bottom tab as parcelable data.
 */
package com.kuaishou.biz_account.login.inner

import android.os.Parcelable
import com.kuaishou.merchant.core.model.Tips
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
