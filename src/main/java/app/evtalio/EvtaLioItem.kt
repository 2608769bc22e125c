/*
 * Describes one list module: its name, how many spans it takes, whether it sticks, and its height.
 * Equality, hashing and the text form are written out by hand over all four fields, and each of
 * them defers to PatchProxy first.
 */
package app.evtalio

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class EvtaLioItem(
    val module: String,
    var spanCount: Int,
    val isSticky: Boolean,
    var height: Int
) {

    /** Same as [isSticky]. */
    val sticky: Boolean
        get() = isSticky

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, EvtaLioItem::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        } else {
            if (this === other) return true
            if (other !is EvtaLioItem) return false
            return module == other.module &&
                    spanCount == other.spanCount &&
                    isSticky == other.isSticky &&
                    height == other.height
        }
    }

    
    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, EvtaLioItem::class.java, "3")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        } else {
            // Folds the fields in order with a multiplier of 31. For a module hash h, spanCount 2,
            // sticky true and height 100, the result is ((h*31+2)*31+1)*31+100. It uses the same
            // four fields as equals, so equal items hash alike.
            var result = module.hashCode()
            result = 31 * result + spanCount
            result = 31 * result + (if (isSticky) 1 else 0)
            result = 31 * result + height
            return result
        }
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, EvtaLioItem::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as String
        } else {
            return "EvtaLioItem(module=$module, spanCount=$spanCount, isSticky=$isSticky, height=$height)"
        }
    }
}
