/*
 * Holds one memory report: two Long size limits plus nine MemoryStat groups, each written by Gson
 * under its @SerializedName key. Those keys stay camelCase even when the Gson from KwaiGsonBuilder
 * applies underscore naming. clone() makes a deep copy: it clones every MemoryStat after the
 * shallow Object copy, so a caller can hand off a snapshot while the original keeps changing.
 */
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
    var javaHeapStat: MemoryStat = MemoryStat()
    
@SerializedName("nativeHeapStat")
    var nativeHeapStat: MemoryStat = MemoryStat()
    @SerializedName("codeSizeStat")
    var codeSizeStat: MemoryStat = MemoryStat()
    @SerializedName("stackStat")
    var stackStat: MemoryStat = MemoryStat()
    
@SerializedName("graphicsStat")
    var graphicsStat: MemoryStat = MemoryStat()
    @SerializedName("privateOtherStat")
    var privateOtherStat: MemoryStat = MemoryStat()
    @SerializedName("systemStat")
    var systemStat: MemoryStat = MemoryStat()
    @SerializedName("totalPssStat")
    var totalPssStat: MemoryStat = MemoryStat()
    
@SerializedName("totalSwapStat")
    var totalSwapStat: MemoryStat = MemoryStat()
    
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // If the PatchProxy call returns anything other than the PatchProxyResult class marker,
        // that value is returned as the clone and the copying below is skipped.
        val patchProxyResult = PatchProxy.apply(null, this, MemoryEvent::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Any
        }
        // Each stat is copied too, so the clone is a snapshot that later updates do not reach.
        val event = super.clone() as MemoryEvent
        event.javaHeapStat = javaHeapStat.clone() as MemoryStat
        event.nativeHeapStat = nativeHeapStat.clone() as MemoryStat
        event.codeSizeStat = codeSizeStat.clone() as MemoryStat
        event.stackStat = stackStat.clone() as MemoryStat
        event.graphicsStat = graphicsStat.clone() as MemoryStat
        event.privateOtherStat = privateOtherStat.clone() as MemoryStat
        event.systemStat = systemStat.clone() as MemoryStat
        event.totalPssStat = totalPssStat.clone() as MemoryStat
        event.totalSwapStat = totalSwapStat.clone() as MemoryStat
        return event
    }
}
