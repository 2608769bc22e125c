/*
 * Parcelable holder for a single URL that defaults to an empty string.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubmitSellerData(
    val url: String = ""
) : Parcelable
