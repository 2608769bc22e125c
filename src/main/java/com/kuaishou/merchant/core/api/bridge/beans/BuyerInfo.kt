/*
 * Carries a buyer's id, name and avatar string as a Parcelable. writeToParcel writes the three
 * strings in field order, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import android.os.Parcel
import android.os.Parcelable

data class BuyerInfo(
    val buyerId: String,
    val buyerName: String,
    val buyerAvatar: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyerInfo> = object : Parcelable.Creator<BuyerInfo> {
            override fun createFromParcel(parcel: Parcel): BuyerInfo {
                // Each !! throws a NullPointerException if the parcel holds a null string at that
                // position.
                return BuyerInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BuyerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buyerId)
        parcel.writeString(buyerName)
        parcel.writeString(buyerAvatar)
    }

    override fun describeContents(): Int {
        return 0
    }

}
