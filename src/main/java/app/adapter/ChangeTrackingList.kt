/*
 * Edits a backing list through methods that each make one change and then record it in the
 * inherited change fields, so a reader of updateType afterwards knows what changed and where. Each
 * call overwrites the previous record, so only the latest change is described. Each method writes
 * only the fields its change uses, so readers should check updateType first. Every method first
 * offers the call to a PatchProxy hook and returns early if the hook handles it.
 */
package app.adapter

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.base.livedata.UpdateType
import java.util.Collections

open class ChangeTrackingList<T>(override val collection: MutableList<T> = ArrayList<T>()) : ChangeTrackingCollection<T>(collection) {
    /**
     * Target index of the latest swap; only swap writes it.
     */
    var swapTo = -2
        private set

    /** The tracked items, as a read-only view. */
    val list: List<T>
        get() = collection

    /**
     * Inserts at position, by default the end; adding [x,y] to [a,b,c] records changePosition 3
     * and changeCount 2.
     */
    fun addAll(source: List<T>, position: Int = this.collection.size) {
        if (PatchProxy.isSupport(ChangeTrackingList::class.java) && PatchProxy.applyVoidTwoRefs(source, position, this, ChangeTrackingList::class.java, "3")) {
            return
        }
        this.collection.addAll(position, source)
        changePosition = position
        changeCount = source.size
        updateType = UpdateType.ADD_ALL
    }

    fun replaceAll(allItem: List<T>) {
        if (PatchProxy.applyVoidOneRefs(allItem, this, ChangeTrackingList::class.java, "2")) {
            return
        }
        // The whole list is replaced, so no single position or count is recorded.
        collection.clear()
        collection.addAll(allItem)
        changePosition = -2
        updateType = UpdateType.CHANGE_ALL
    }

    fun add(element: T, position: Int) {
        if (PatchProxy.isSupport(ChangeTrackingList::class.java) && PatchProxy.applyVoidTwoRefs(element, position, this, ChangeTrackingList::class.java, "4")) {
            return
        }
        collection.add(position, element)
        changePosition = position
        changeCount = 1
        updateType = UpdateType.ADD
    }

    /**
     * Appends the other holder's items to the end of this list, recorded as ADD_ALL.
     */
    open fun bindHolder(holder: ChangeTrackingList<T>): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(holder, this, ChangeTrackingList::class.java, "9")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        addAll(holder.collection)
        return true
    }

    fun removeAt(index: Int): T? {
        if (PatchProxy.isSupport(ChangeTrackingList::class.java)) {
            val patchProxyResult = PatchProxy.applyOneRefs(index, this, ChangeTrackingList::class.java, "5")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as T
            }
        }
        // An out-of-range index throws here, before any field is written; otherwise the removed
        // element is kept in changeItem.
        changeItem = collection.removeAt(index)
        changePosition = index
        updateType = UpdateType.REMOVE_AT
        return changeItem
    }

    fun setItem(index: Int, item: T) {
        if (PatchProxy.isSupport(ChangeTrackingList::class.java) && PatchProxy.applyVoidTwoRefs(index, item, this, ChangeTrackingList::class.java, "6")) {
            return
        }
        // Replaces in place without changing the size, so the index must already exist.
        collection[index] = item
        changePosition = index
        updateType = UpdateType.CHANGE
    }

    fun swap(start: Int, end: Int) {
        if (PatchProxy.isSupport(ChangeTrackingList::class.java) && PatchProxy.applyVoidTwoRefs(start, end, this, ChangeTrackingList::class.java, "7")) {
            return
        }
        // For [a,b,c], swap(0,2) gives [c,b,a] with changePosition 0 and swapTo 2.
        Collections.swap(collection, start, end)
        changePosition = start
        swapTo = end
        updateType = UpdateType.SWAP
    }
}
