/*
 * Parcelable red-point entry in which both the key and the content may be null.
 */
package com.kuaishou.merchant.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RedPoint(
        val redPointKey: String?,
        val redPointContent: String? // 红点内容
): Parcelable
