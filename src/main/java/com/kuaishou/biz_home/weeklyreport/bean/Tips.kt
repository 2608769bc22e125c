package com.kuaishou.biz_home.weeklyreport.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * value holds ValueX items, a separate type from Value.
 */
@Parcelize
data class Tips(
        val text: String,
        val value: List<ValueX>
) : Parcelable {
        companion object {
                /** The creator the parcelize plugin writes into Tips (its static CREATOR field). */
                @Suppress("UNCHECKED_CAST")
                val CREATOR: Parcelable.Creator<Tips>
                        get() = Tips::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Tips>
        }
}
