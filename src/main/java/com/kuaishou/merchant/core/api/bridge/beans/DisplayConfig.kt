/*
 * Pairs a frequency type string with an integer frequency value and parcels them as one string
 * followed by one int. The creator reads them back in that order. A null string read in the first
 * position makes the !! throw a NullPointerException instead of building an object.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import android.os.Parcel
import android.os.Parcelable

data class DisplayConfig(
    val frequencyType: String,
    val frequencyValue: Int
) : Parcelable {

    class DisplayConfigCreator : Parcelable.Creator<DisplayConfig>{
        override fun createFromParcel(source: Parcel): DisplayConfig {
            return DisplayConfig(
                frequencyType = source.readString()!!,
                frequencyValue = source.readInt()
            )
        }

        override fun newArray(size: Int): Array<DisplayConfig?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(frequencyType)
        parcel.writeInt(frequencyValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayConfig> = DisplayConfigCreator()
    }
}
