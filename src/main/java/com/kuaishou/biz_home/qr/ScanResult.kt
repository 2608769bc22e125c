/*
 * Holds the action type and action value that a scanned code resolves to. It can be written to a
 * Parcel, and equality, hashing and the text form all compare or show both nullable fields.
 */
package com.kuaishou.biz_home.qr

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ScanResult(
    val actionType: String?,
    val actionValue: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanResult) return false
        if (actionType != other.actionType) return false
        if (actionValue != other.actionValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = actionType?.hashCode() ?: 0
        // A null field counts as 0, so equal results hash alike; for example, both fields null
        // gives 0.
        result = 31 * result + (actionValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScanResult(actionType=$actionType, actionValue=$actionValue)"
    }
}
