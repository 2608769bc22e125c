/*
 * Parcelable routing result, so it can be put into Android Intents and Bundles.
 */
package com.kuaishou.merchant.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewRouterBean(
    val hitNewRouter: Boolean, // 是否命中
    val routerStatus: Int,
    val bizParam: BizParam?,
    val jumpLinkDesc: String?,
    val jumpLink: String,
    val tab: Tab?
) : Parcelable
