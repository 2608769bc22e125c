/*
 * Holds the input parameters of the customer-service message report component and carries them
 * across an Android Parcel by hand. writeToParcel writes the fields in one fixed order:
 * sourceType, then each nullable field as a 0/1 presence flag followed by its value, the nested
 * objects through their own writeToParcel, and then the two strings and the minimum count.
 * CsReportParamsCreator.createFromParcel reads the same sequence back and rebuilds the data class.
 * The two methods must change together, because a Parcel stores no field names.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * 电商客服消息上报组件入参
 */
data class CsReportParams(

    /**
     * 消息来源
     * */
    val sourceType: Int,

    /**
     * 可选项消息类型范围
     * */
    val canCheckMsgTypes: List<Int>?,

    /**
     * 禁用消息 Id 范围
     * */
    val disabledMsgIds: List<Long>?,


    /**
     * 已选消息
     * */
    val checkedMsgIds: List<CheckedMsg>?,

    /**
     * 买方信息
     * */
    val buyerInfo: BuyerInfo?,

    /**
     * 最大选中消息数量
     * */
    val maxCount: Int,

    /**
     * 可选择的起止时间跨度
     * */
    val startEndDuration: Long?,

    /**
     * 支持选择过去多长时间
     * */
    val pastPeriod: Long?,

    /**
     * tips
     * */
    val notice: String?,
    /**
     * 回调事件名
     * */
    val callbackEventName: String?,
    /**选中消息时的最小数量要求**/
    val selectMessageMinCount:Int
) : Parcelable{
    /**
     * Reads values in exactly the order writeToParcel writes them; a single extra, missing or
     * mistyped read shifts every later field onto the wrong bytes.
     */
    class CsReportParamsCreator : Parcelable.Creator<CsReportParams> {
        override fun createFromParcel(source: Parcel): CsReportParams {
            val sourceType = source.readInt()

            // A flag of 0 means the list was null; any other value means a size and then that many
            // ints follow. For example, [3, 7] is stored as 1, 2, 3, 7, while an empty list is
            // stored as 1, 0 and comes back empty rather than null.
            val hasCanCheckMsgTypes= source.readInt()
            val canCheckMsgTypes = if (hasCanCheckMsgTypes == 0) {
                null
            } else {
                val size = source.readInt()
                val tmpCanCheckMsgTypes = ArrayList<Int>(size)
                for (idx in 0 until size) {
                    tmpCanCheckMsgTypes.add(source.readInt())
                }
                tmpCanCheckMsgTypes
            }

            // This uses the same flag and size layout, but the elements are read with readLong to
            // match writeLong; reading them with readInt would misalign everything after.
            val hasDisabledMsgIds = source.readInt()
            val disabledMsgIds = if (hasDisabledMsgIds == 0) {
                null
            } else {
                val size = source.readInt()
                val tmpDisabledMsgIds = ArrayList<Long>(size)
                for (idx in 0 until size) {
                    tmpDisabledMsgIds.add(source.readLong())
                }
                tmpDisabledMsgIds
            }


            // No marker is read per element, so CheckedMsg.CREATOR must consume exactly the bytes
            // that CheckedMsg.writeToParcel produced for each entry.
            val hasCheckedMsgIds = source.readInt()
            val checkedMsgIds = if (hasCheckedMsgIds == 0) {
                null
            } else {
                val size = source.readInt()
                val tmpCheckedMsgIds = ArrayList<CheckedMsg>(size)
                for (idx in 0 until size) {
                    tmpCheckedMsgIds.add(CheckedMsg.CREATOR.createFromParcel(source))
                }
                tmpCheckedMsgIds
            }


            // The flag decides whether a nested BuyerInfo follows; when it is 0, nothing more is
            // consumed for this field.
            val hasBuyerInfo = source.readInt()
            val buyerInfo = if (hasBuyerInfo == 0) {
                null
            } else {
                BuyerInfo.CREATOR.createFromParcel(source)
            }
            val maxCount = source.readInt()

            // A nullable Long is encoded as a flag followed by the value only when it is present.
            // Here the test is != 0 while the lists test == 0, but both treat 0 as null.
            val hasStartEndDuration = source.readInt()
            val startEndDuration = if (hasStartEndDuration != 0) {
                source.readLong()
            } else null

            val hasPastPeriod = source.readInt()
            val pastPeriod = if (hasPastPeriod != 0) {
                source.readLong()
            } else null

            // readString returns null where writeString recorded null, so these fields need no
            // separate flag.
            val notice: String? = source.readString()
            val callbackEventName: String? = source.readString()
            val selectMessageMinCount = source.readInt()
            return CsReportParams(
                sourceType = sourceType,
                canCheckMsgTypes = canCheckMsgTypes,
                disabledMsgIds = disabledMsgIds,
                checkedMsgIds = checkedMsgIds,
                buyerInfo = buyerInfo,
                maxCount = maxCount,
                startEndDuration = startEndDuration,
                pastPeriod = pastPeriod,
                notice = notice,
                callbackEventName = callbackEventName,
                selectMessageMinCount = selectMessageMinCount
            )
        }

        /**
         * Provides the array form of the class that the Parcelable contract requires.
         */
        override fun newArray(size: Int): Array<CsReportParams?> = arrayOfNulls(size)

    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sourceType)

        // Writes 0 for null; otherwise it writes 1, the size, and each int, which is the layout
        // the creator expects.
        canCheckMsgTypes.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (canCheckMsgType in it) {
                    parcel.writeInt(canCheckMsgType)
                }
            }
        }

        disabledMsgIds.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (disabledMsgId in it) {
                    parcel.writeLong(disabledMsgId)
                }
            }
        }

        checkedMsgIds.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (checkedMsg in it) {
                    // Each element writes itself, passing on the same flags. The reader decodes
                    // these entries back-to-back, with nothing between them.
                    checkedMsg.writeToParcel(parcel, flags)
                }
            }
        }

        buyerInfo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        // maxCount cannot be null, so it is written directly without a flag; the same holds for
        // sourceType and selectMessageMinCount.
        parcel.writeInt(maxCount)

        startEndDuration.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }

        pastPeriod.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }

        // The strings go after all the flagged fields, in the same order that createFromParcel
        // reads them.
        parcel.writeString(notice)
        parcel.writeString(callbackEventName)
        parcel.writeInt(selectMessageMinCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CsReportParams> = CsReportParamsCreator()
    }
}
