/*
 * Rebuilds a ValueX from a Parcel by reading an int flag and then a string, unless PatchProxy
 * supplies the whole result first.
 */
package com.kuaishou.biz_home.weeklyreport.bean

import android.os.Parcel
import android.os.Parcelable
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ValueXParcelCreator : Parcelable.Creator<ValueX> {
        override fun createFromParcel(parcel: Parcel): ValueX {
                val proxyResult = PatchProxy.applyOneRefs(parcel, this, ValueXParcelCreator::class.java, "1")
                if (proxyResult != PatchProxyResult::class.java) {
                        return proxyResult as ValueX
                }
                // Any nonzero int becomes true, so 1 and -1 both read as true. A null string
                // throws through !!.
                return ValueX(
                        parcel.readInt() != 0,
                        parcel.readString()!!
                )
        }

        override fun newArray(size: Int): Array<ValueX?> {
                return arrayOfNulls(size)
        }

}
