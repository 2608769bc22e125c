/*
 * Holds a seller's home-page summary as a Parcelable: nickname, avatar, seven integer counts and
 * four link strings. writeToParcel writes the fields in a fixed order: two strings, seven ints,
 * then four strings. SellerBaseInfoCreator reads them back in exactly that order, so any added,
 * removed or reordered field must be changed in both places. equals, hashCode, toString,
 * writeToParcel and createFromParcel each offer the call to PatchProxy first. They run their own
 * body only when PatchProxy hands back the PatchProxyResult class marker.
 */
package com.kuaishou.biz_home.homepage.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Declared as a data class, but equals, hashCode and toString are written out by hand below. They
 * compare, hash and print the same thirteen properties in declaration order.
 */
data class HomePageSellerBaseInfo(
    @SerializedName("nickName")
    var nickName: String,

    var avatar: String,

    //在售商品数量
    var onlineProductNum: Int,
    //总收益
    var totalRevenues: Int,
    //账户余额
    var accountBalance: Int,
    //总订单
    var totalOrderNum: Int,
    //待发货订单
    var unShippedNum: Int,
    //待支付订单
    var unPaidNum: Int,
    //退款订单
    var unRefundedNum: Int,

    var jumpUrl: String,
    var usJumpUrl: String,
    var urJumpUrl: String,
    var upJumpUrl: String
) : Parcelable {
    /**
     * Rebuilds an instance from a Parcel; Android reaches it through the CREATOR field below.
     */
    class SellerBaseInfoCreator : Parcelable.Creator<HomePageSellerBaseInfo> {
        override fun createFromParcel(parcel: Parcel): HomePageSellerBaseInfo {
            // Any value other than the PatchProxyResult class marker replaces the normal result
            // and is cast straight to HomePageSellerBaseInfo.
            val result =
                PatchProxy.applyOneRefs(parcel, this, SellerBaseInfoCreator::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as HomePageSellerBaseInfo
            }
            // Reads must follow writeToParcel exactly: nickName, avatar, the seven counts from
            // onlineProductNum to unRefundedNum, then jumpUrl, usJumpUrl, urJumpUrl and upJumpUrl.
            // Each !! throws if the parcel holds null in that string slot, since every string
            // property is non-null.
            return HomePageSellerBaseInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<HomePageSellerBaseInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HomePageSellerBaseInfo> = SellerBaseInfoCreator()
    }

    /**
     * 0 means the flattened object carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        val result =
            PatchProxy.applyOneRefs(other, this, HomePageSellerBaseInfo::class.java, "10")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Identity short-circuits first. After that, the first differing property, checked in
        // declaration order, makes the two objects unequal.
        if (this === other) return true
        if (other !is HomePageSellerBaseInfo) return false
        if (nickName != other.nickName) return false
        if (avatar != other.avatar) return false
        if (onlineProductNum != other.onlineProductNum) return false
        if (totalRevenues != other.totalRevenues) return false
        if (accountBalance != other.accountBalance) return false
        if (totalOrderNum != other.totalOrderNum) return false
        if (unShippedNum != other.unShippedNum) return false
        if (unPaidNum != other.unPaidNum) return false
        if (unRefundedNum != other.unRefundedNum) return false
        if (jumpUrl != other.jumpUrl) return false
        if (usJumpUrl != other.usJumpUrl) return false
        if (urJumpUrl != other.urJumpUrl) return false
        if (upJumpUrl != other.upJumpUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // The patched path may box the hash as any Number type, so it is converted with toInt
        // rather than cast to Int.
        val result =
            PatchProxy.apply(null, this, HomePageSellerBaseInfo::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        var resourceResult = nickName.hashCode()
        resourceResult = 31 * resourceResult + avatar.hashCode()
        resourceResult = 31 * resourceResult + onlineProductNum
        resourceResult = 31 * resourceResult + totalRevenues
        resourceResult = 31 * resourceResult + accountBalance
        resourceResult = 31 * resourceResult + totalOrderNum
        resourceResult = 31 * resourceResult + unShippedNum
        resourceResult = 31 * resourceResult + unPaidNum
        resourceResult = 31 * resourceResult + unRefundedNum
        resourceResult = 31 * resourceResult + jumpUrl.hashCode()
        resourceResult = 31 * resourceResult + usJumpUrl.hashCode()
        resourceResult = 31 * resourceResult + urJumpUrl.hashCode()
        resourceResult = 31 * resourceResult + upJumpUrl.hashCode()
        return resourceResult
    }

    override fun toString(): String {
        val result =
            PatchProxy.apply(null, this, HomePageSellerBaseInfo::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return "HomePageSellerBaseInfo(nickName=$nickName, avatar=$avatar, onlineProductNum=$onlineProductNum, totalRevenues=$totalRevenues, accountBalance=$accountBalance, totalOrderNum=$totalOrderNum, unShippedNum=$unShippedNum, unPaidNum=$unPaidNum, unRefundedNum=$unRefundedNum, jumpUrl=$jumpUrl, usJumpUrl=$usJumpUrl, urJumpUrl=$urJumpUrl, upJumpUrl=$upJumpUrl)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // isSupport is checked before applyVoidTwoRefs. A true result from applyVoidTwoRefs means
        // the write was handled there, and nothing below runs.
        if (PatchProxy.isSupport(HomePageSellerBaseInfo::class.java)) {
            if (PatchProxy.applyVoidTwoRefs(
                    parcel,
                    flags,
                    this,
                    HomePageSellerBaseInfo::class.java,
                    "11"
                )
            ) {
                return
            }
        }
        // The body does not use flags. This write order defines the parcel layout that
        // SellerBaseInfoCreator reads.
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeInt(onlineProductNum)
        parcel.writeInt(totalRevenues)
        parcel.writeInt(accountBalance)
        parcel.writeInt(totalOrderNum)
        parcel.writeInt(unShippedNum)
        parcel.writeInt(unPaidNum)
        parcel.writeInt(unRefundedNum)
        parcel.writeString(jumpUrl)
        parcel.writeString(usJumpUrl)
        parcel.writeString(urJumpUrl)
        parcel.writeString(upJumpUrl)
    }
}
