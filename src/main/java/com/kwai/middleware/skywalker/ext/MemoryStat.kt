/*
 * Aggregates the samples of one memory metric as Int fields: count, total, first, last, average,
 * max and min. Gson writes them under the short keys given.
 */
package com.kwai.middleware.skywalker.ext

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class MemoryStat : Cloneable {
    
@SerializedName("count")
    var count = 0 // 采样次数

    @SerializedName("total")
    var total = 0
    
@SerializedName("start")
    var start = 0 // 首次
    
@SerializedName("end")
    var end = 0 // 末次
    
@SerializedName("avg")
    var average = 0
    
@SerializedName("max")
    var max = Int.MIN_VALUE
    
@SerializedName("min")
    var min = Int.MAX_VALUE

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val patchProxyResult = PatchProxy.apply(null, this, MemoryStat::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Any
        }
        return super.clone()
    }
}
