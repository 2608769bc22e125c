/*
 * Carries a login routing decision as parcelable data.
 */
package com.kuaishou.biz_account.login.inner

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * bizParam, jumpLinkDesc and tab may be null, but jumpLink must always be given.
 */
@Parcelize
data class NewRouterModel(
    val hitNewRouter: Boolean,
    val routerStatus: Int,
    val bizParam: BizParam?,
    val jumpLinkDesc: String?,
    val jumpLink: String,
    val tab: Tab?
) : Parcelable
