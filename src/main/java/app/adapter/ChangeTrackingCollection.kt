/*
 * Wraps a mutable collection and keeps public fields that describe its most recent change:
 * position, count, item and update type, which subclasses write as they edit it.
 */
package app.adapter

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.base.livedata.UpdateType

open class ChangeTrackingCollection<E>(open val collection: MutableCollection<E>) {
    var changePosition = -2
    var changeCount = 0
    var changeItem: E? = null
    var updateType: UpdateType? = null

    open val size: Int
        get() {
            // A PatchProxy hook may supply the size; if it returns anything other than the
            // PatchProxyResult class marker, that value is used instead of the collection's size.
            val patchProxyResult = PatchProxy.apply(null, this, ChangeTrackingCollection::class.java, "5")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return (patchProxyResult as Number).toInt()
            }
            return collection.size
        }
}
