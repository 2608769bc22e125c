/*
 * Mutable holder that pairs an id with a list of share operations, with hand-written value-style
 * equals, hashCode and toString. Each of these first lets PatchProxy return a substitute result.
 */
package share3

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class UpdatedPlaceHolder(
    var id: String,

    var placeHolders: List<ShareOperation>
) {

    override fun equals(other: Any?): Boolean {

        val o = PatchProxy.applyOneRefs(
            other,
            this,
            UpdatedPlaceHolder::class.java,
            "4"
        )
        if (o != PatchProxyResult::class.java) {
            return o as Boolean
        }

        if (this === other) {
            return true
        }

        if (other !is UpdatedPlaceHolder) {
            return false
        }

        // Two holders are equal when their ids are equal and their lists hold equal elements in
        // the same order, even if the list objects differ. Because both properties are var,
        // equality and hash can change after a holder is stored in a set or map.
        return id == other.id && placeHolders == other.placeHolders
    }

    override fun hashCode(): Int {

        val o =
            PatchProxy.apply(null, this, UpdatedPlaceHolder::class.java, "3")
        if (o != PatchProxyResult::class.java) {
            return (o as Number).toInt()
        }

        // fields may still be null when filled by reflection
        val idValue: String? = id
        val placeHoldersValue: List<ShareOperation>? = placeHolders
        // The hash is 31 * hash(id) + hash(list), using 0 for a null part. For example, a null id
        // and a null list give 0.
        var result = idValue?.hashCode() ?: 0
        result = (31 * result) + (placeHoldersValue?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {

        val o =
            PatchProxy.apply(null, this, UpdatedPlaceHolder::class.java, "2")
        if (o != PatchProxyResult::class.java) {
            return o as String
        }

        return "UpdatedPlaceHolder(id=$id, placeHolders=$placeHolders)"
    }
}
