/*
 * Carries today's trade figures for the home page as a Parcelable: four integer counts plus a
 * link. writeToParcel writes the four ints and then jumpUrl, and TradeDataCreator reads them back
 * in that same order. equals, hashCode, toString, writeToParcel and createFromParcel each try
 * PatchProxy first. They fall through to their own body only when it returns the PatchProxyResult
 * class marker.
 */
package com.kuaishou.biz_home.homepage.model

import android.os.Parcel
import android.os.Parcelable
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class HomePageTradeData(
    //今日访客
    var visitorsOfToday: Int,
    //今日浏览量
    var glanceOfToday: Int,
    //今日收款
    var amountPaidToday: Int,
    //今日下单
    var orderPaidToday: Int,
    var jumpUrl: String
) : Parcelable {
    class TradeDataCreator : Parcelable.Creator<HomePageTradeData> {
        override fun createFromParcel(parcel: Parcel): HomePageTradeData {
            // A non-marker result from PatchProxy is returned as the rebuilt object without
            // reading the parcel.
            val result = PatchProxy.applyOneRefs(parcel, this, TradeDataCreator::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as HomePageTradeData
            }
            // The read order must mirror writeToParcel: visitorsOfToday, glanceOfToday,
            // amountPaidToday, orderPaidToday, then jumpUrl. The !! throws if the string slot is
            // null.
            return HomePageTradeData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HomePageTradeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A static field, so Android's Parcelable lookup finds the creator.
         */
        @JvmField val CREATOR: Parcelable.Creator<HomePageTradeData> = TradeDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, HomePageTradeData::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Same reference is equal at once; otherwise all five properties must match.
        if (this === other) return true
        if (other !is HomePageTradeData) return false
        if (visitorsOfToday != other.visitorsOfToday) return false
        if (glanceOfToday != other.glanceOfToday) return false
        if (amountPaidToday != other.amountPaidToday) return false
        if (orderPaidToday != other.orderPaidToday) return false
        if (jumpUrl != other.jumpUrl) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, HomePageTradeData::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Worked example with counts 1, 2, 3, 4: the value goes 1, 33, 1026, 31810. The result is
        // then 31*31810 = 986110 plus jumpUrl's hash, wrapping on Int overflow.
        var resultValue = visitorsOfToday
        resultValue = 31 * resultValue + glanceOfToday
        resultValue = 31 * resultValue + amountPaidToday
        resultValue = 31 * resultValue + orderPaidToday
        resultValue = 31 * resultValue + jumpUrl.hashCode()
        return resultValue
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, HomePageTradeData::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return "HomePageTradeData(visitorsOfToday=$visitorsOfToday, glanceOfToday=$glanceOfToday, amountPaidToday=$amountPaidToday, orderPaidToday=$orderPaidToday, jumpUrl=$jumpUrl)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.isSupport(HomePageTradeData::class.java)) {
            // A true return from PatchProxy means the write was done there, so the fields below
            // are not written.
            if (PatchProxy.applyVoidTwoRefs(parcel, flags, this, HomePageTradeData::class.java, "6")) {
                return
            }
        }
        // The body ignores flags. This order is the layout TradeDataCreator expects.
        parcel.writeInt(visitorsOfToday)
        parcel.writeInt(glanceOfToday)
        parcel.writeInt(amountPaidToday)
        parcel.writeInt(orderPaidToday)
        parcel.writeString(jumpUrl)
    }
}
