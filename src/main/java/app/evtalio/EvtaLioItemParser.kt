/*
 * Turns a loosely typed map into an EvtaLioItem, and uses a default for any missing or wrongly
 * typed field instead of failing.
 */
package app.evtalio

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object EvtaLioItemParser {
    var defaultMaxItems: Int = 200
    
    fun parse(item: Map<*, *>): EvtaLioItem {
        val result = PatchProxy.applyOneRefs(item, this, EvtaLioItemParser::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as EvtaLioItem
        } else {
            val module = item["module"] as? String ?: ""
            val sticky = item["isSticky"] as? Boolean ?: false
            // Numbers are accepted only as Double and are truncated, so 2.9 gives 2. An Int or
            // String value falls back to 0, just as a missing key does.
            val spanCount = (item["spanCount"] as? Double)?.toInt() ?: 0
            val height = (item["height"] as? Double)?.toInt() ?: 0
            
            return EvtaLioItem(
                module = module,
                spanCount = spanCount,
                isSticky = sticky,
                height = height
            )
        }
    }
    
}
