package com.kwai.middleware.skywalker.ext

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class MemoryEvent : Cloneable {
    
    @SerializedName("maxJvmHeapSize")
    var maxJvmHeapSize: Long = 0L
    
    @SerializedName("maxRamSize")
    var maxRamSize: Long = 0L
    
    @SerializedName("javaHeapStat")
    val javaHeapStat: MemoryStat = MemoryStat()
    
@SerializedName("nativeHeapStat")
    val nativeHeapStat: MemoryStat = MemoryStat()
    @SerializedName("codeSizeStat")
    val codeSizeStat: MemoryStat = MemoryStat()
    @SerializedName("stackStat")
    val stackStat: MemoryStat = MemoryStat()
    
@SerializedName("graphicsStat")
    val graphicsStat: MemoryStat = MemoryStat()
    @SerializedName("privateOtherStat")
    val privateOtherStat: MemoryStat = MemoryStat()
    @SerializedName("systemStat")
    val systemStat: MemoryStat = MemoryStat()
    @SerializedName("totalPssStat")
    val totalPssStat: MemoryStat = MemoryStat()
    
@SerializedName("totalSwapStat")
    val totalSwapStat: MemoryStat = MemoryStat()
    
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // When PatchProxy.apply returns anything other than PatchProxyResult::class.java, that
        // value is returned and the copy below is skipped.
        val patchProxyResult = PatchProxy.apply(null, this, MemoryEvent::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Any
        }
        return super.clone()
    }
}
