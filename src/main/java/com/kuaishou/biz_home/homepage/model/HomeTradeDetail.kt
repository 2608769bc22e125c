/*
 * Describes one trade detail entry as a Parcelable made of four strings: display content, name,
 * link and a name used for reporting. writeToParcel writes content, name, jumpUrl and reportName
 * in that order, and TradeDetailCreator reads them back the same way. equals, hashCode, toString,
 * writeToParcel and createFromParcel each defer to PatchProxy first. They use their own body only
 * when PatchProxy returns the PatchProxyResult class marker.
 */
package com.kuaishou.biz_home.homepage.model

import android.os.Parcel
import android.os.Parcelable
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class HomeTradeDetail(
    var content: String,
    var name: String,
    var jumpUrl: String,
    // 上报用参数
    var reportName: String
) : Parcelable {
    class TradeDetailCreator : Parcelable.Creator<HomeTradeDetail> {
        override fun createFromParcel(parcel: Parcel): HomeTradeDetail {
            val result =
                PatchProxy.applyOneRefs(parcel, this, TradeDetailCreator::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as HomeTradeDetail
            }
            // All four slots are strings read in write order. A null in any slot makes !! throw,
            // so the parcel must hold four non-null strings.
            return HomeTradeDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The returned array starts with every element null.
         */
        override fun newArray(size: Int): Array<HomeTradeDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HomeTradeDetail> = TradeDetailCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, HomeTradeDetail::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        // Equality requires all four strings to match, checked in declaration order after the
        // identity shortcut.
        if (this === other) return true
        if (other !is HomeTradeDetail) return false
        if (content != other.content) return false
        if (name != other.name) return false
        if (jumpUrl != other.jumpUrl) return false
        if (reportName != other.reportName) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, HomeTradeDetail::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Folds the four string hashes with multiplier 31. With hashes c, n, j, r the result is
        // ((c*31+n)*31+j)*31+r, wrapping on Int overflow.
        var resultValue = content.hashCode()
        resultValue = 31 * resultValue + name.hashCode()
        resultValue = 31 * resultValue + jumpUrl.hashCode()
        resultValue = 31 * resultValue + reportName.hashCode()
        return resultValue
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, HomeTradeDetail::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return "HomeTradeDetail(content=$content, name=$name, jumpUrl=$jumpUrl, reportName=$reportName)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.isSupport(HomeTradeDetail::class.java)) {
            // When PatchProxy reports the call handled, nothing is written.
            if (PatchProxy.applyVoidTwoRefs(parcel, flags, this, HomeTradeDetail::class.java, "9")) {
                return
            }
        }
        // The body ignores flags. This order is the layout TradeDetailCreator reads.
        parcel.writeString(content)
        parcel.writeString(name)
        parcel.writeString(jumpUrl)
        parcel.writeString(reportName)
    }
}
