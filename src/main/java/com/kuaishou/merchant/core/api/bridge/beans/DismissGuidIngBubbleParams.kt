/*
 * Carries a single optional bubble key across a Parcel. writeToParcel stores it with writeString,
 * and the creator reads it back with readString, so a null key comes back as null. No flag or
 * other field is involved.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import android.os.Parcel
import android.os.Parcelable

data class DismissGuidIngBubbleParams(
    val bubbleKey: String?
) : Parcelable{

    /**
     * Rebuilds the object from the one string that writeToParcel wrote.
     */
    class DismissGuidIngBubbleParamsCreator : Parcelable.Creator<DismissGuidIngBubbleParams> {

        override fun createFromParcel(source: Parcel): DismissGuidIngBubbleParams {
            return DismissGuidIngBubbleParams(bubbleKey = source.readString())
        }

        override fun newArray(size: Int): Array<DismissGuidIngBubbleParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bubbleKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DismissGuidIngBubbleParams> = DismissGuidIngBubbleParamsCreator()
    }
}
