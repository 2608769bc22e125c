/*
 * Gson-mapped response holding a result code under "result" and a switch list under "data". These
 * start as 0 and an empty list.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GetKSwitchResult : Serializable {
    @SerializedName("result")
    var mResult = 0

    @SerializedName("data")
    var resultData: List<ProjectKSwitch> = ArrayList()
}
