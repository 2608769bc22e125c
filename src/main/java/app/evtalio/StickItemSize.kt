/*
 * A mutable record of a module name with a width and height. It is compared, hashed and printed by
 * hand over all three fields, with PatchProxy consulted first in each case.
 */
package app.evtalio

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class StickItemSize(
    var module: String,
    var width: Int,
    var height: Int
) {
    
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, StickItemSize::class.java, "5")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        } else {
            if (this === other) return true
            if (other !is StickItemSize) return false
            return module == other.module &&
                    width == other.width &&
                    height == other.height
        }
    }
    
    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, StickItemSize::class.java, "4")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        } else {
            // Folds the fields in order with a multiplier of 31, so a module hash h, width 10 and
            // height 20 give (h*31+10)*31+20. All three fields are var, so changing the width or
            // height also changes the hash.
            var result = module.hashCode()
            result = 31 * result + width
            result = 31 * result + height
            return result
        }
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, StickItemSize::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as String
        } else {
            return "StickItemSize(module=$module, width=$width, height=$height)"
        }
    }
}
