/*
 * Identifies a message by its sequence id, message time and unique string, and can move as a
 * Parcelable or by Java serialization. The parcel layout is two longs followed by a string, and
 * writeToParcel and CREATOR must keep that order.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CheckedMsg(
    val seqId: Long,
    val messageTime: Long,
    val uniqueString: String
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckedMsg> = object : Parcelable.Creator<CheckedMsg> {
            override fun createFromParcel(parcel: Parcel): CheckedMsg {
                // The !! throws if the string slot reads back as null.
                return CheckedMsg(parcel.readLong(), parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CheckedMsg?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seqId)
        parcel.writeLong(messageTime)
        parcel.writeString(uniqueString)
    }

    override fun describeContents(): Int {
        return 0
    }

}
