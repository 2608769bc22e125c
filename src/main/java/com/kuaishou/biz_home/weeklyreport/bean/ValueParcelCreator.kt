/*
 * Rebuilds a Value from a Parcel and allocates typed Value arrays. createFromParcel first asks
 * PatchProxy for a result, and reads the fields itself only when PatchProxy hands back the
 * PatchProxyResult class object.
 */
package com.kuaishou.biz_home.weeklyreport.bean

import android.os.Parcel
import android.os.Parcelable
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ValueParcelCreator : Parcelable.Creator<Value> {
        override fun createFromParcel(parcel: Parcel): Value {
                val proxyResult = PatchProxy.applyOneRefs(parcel, this, ValueParcelCreator::class.java, "1")
                if (proxyResult != PatchProxyResult::class.java) {
                        return proxyResult as Value
                }
                // Reads follow the write order: an int, three strings, an int flag (nonzero means
                // a Tips follows), then two strings. A null string throws through !!.
                return Value(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() != 0) Tips.CREATOR.createFromParcel(
                                parcel
                        ) as Tips else null,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
        }

        override fun newArray(size: Int): Array<Value?> {
                return arrayOfNulls(size)
        }

}
