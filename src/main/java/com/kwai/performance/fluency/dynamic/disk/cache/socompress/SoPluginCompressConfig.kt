/*
 * Gson-mapped config for one plugin: its name, its so names, and a compression interval in days
 * and in milliseconds. The class has a no-argument constructor, so keys missing from the JSON keep
 * the empty and zero defaults. toString, hashCode and equals are written by hand over the same
 * four fields, and each first gives the patch hook a chance to return the result.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.socompress

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.JvmField

class SoPluginCompressConfig {

    @SerializedName("pluginName") @JvmField var pluginName: String = ""

    @SerializedName("soNames") @JvmField var soNames: List<String> = emptyList()

    @SerializedName("compressIntervalDays") @JvmField var compressIntervalDays = 0

    @SerializedName("compressIntervalMs") var compressIntervalMs: Long = 0

    override fun toString(): String {
        // Hot-patch hook: a patched implementation's result takes precedence
        val patched = PatchProxy.apply(null, this, SoPluginCompressConfig::class.java, "3")
        if (patched != PatchProxyResult::class.java) {
            return patched as String
        }
        return "SoPluginCompressConfig(pluginName=$pluginName, soNames=$soNames, compressIntervalDays=$compressIntervalDays, compressIntervalMs=$compressIntervalMs)"
    }

    override fun hashCode(): Int {
        val patched = PatchProxy.apply(null, this, SoPluginCompressConfig::class.java, "4")
        if (patched != PatchProxyResult::class.java) {
            // The patched value is read as a Number and narrowed to Int.
            return (patched as Number).toInt()
        }
        // The fields are combined with the usual 31 multiplier, covering the same fields that
        // equals compares, so equal objects hash alike.
        var result = pluginName.hashCode()
        result = 31 * result + soNames.hashCode()
        result = 31 * result + compressIntervalDays
        result = 31 * result + compressIntervalMs.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        val patched = PatchProxy.applyOneRefs(other, this, SoPluginCompressConfig::class.java, "5")
        if (patched != PatchProxyResult::class.java) {
            return patched as Boolean
        }
        // Same instance is equal without comparing any fields.
        if (this === other) return true
        if (other !is SoPluginCompressConfig) return false

        if (pluginName != other.pluginName) return false
        // List equality is element-wise and ordered, so the same so names in a different order
        // make the configs unequal.
        if (soNames != other.soNames) return false
        if (compressIntervalDays != other.compressIntervalDays) return false
        if (compressIntervalMs != other.compressIntervalMs) return false

        return true
    }


}
