/*
 * Replays each change of a source ChangeTrackingList onto a ListLiveData of mapped items. The edit
 * is chosen by updateType, and mapFunction is applied only to the items involved. Updates must be
 * applied in order so that positions in the target keep matching the source.
 */
package com.velbeno.gifshow.base.livedata

import app.adapter.ChangeTrackingList
import com.kwai.robust.PatchProxy
import statelist.StateChangeList

internal class ListUpdateMapper<T, U>(
    private val result: ListLiveData<U>,
    private val mapFunction: (T) -> U

) : Function1<ChangeTrackingList<T>, Unit> {

    override fun invoke(update: ChangeTrackingList<T>) {
        if (PatchProxy.applyVoidOneRefs(update, this, ListUpdateMapper::class.java, "1")) return
        // Update types not listed fall to the empty else branch and change nothing.
        when (update.updateType) {
            UpdateType.ADD -> result.add(mapFunction(update.collection[update.changePosition]), update.changePosition)
            UpdateType.CHANGE -> result[update.changePosition] = mapFunction(update.collection[update.changePosition])
            UpdateType.REMOVE -> {
                // The removed item is mapped again and that new value is removed from the target;
                // a null changeItem is skipped.
                update.changeItem?.let { result.remove(mapFunction(it)) }
            }
            UpdateType.REMOVE_AT -> result.removeAt(update.changePosition)
            UpdateType.CHANGE_ALL -> result.setAll(update.collection.map(mapFunction))
            // For a swap, the item at changePosition is moved to swapTo; no mapping takes place.
            UpdateType.SWAP -> result.move(update.changePosition, update.swapTo)
            // Inserts only the new slice, at the same position. For example, position 3 and count 2
            // map source indices 3 and 4; a slice past the end throws.
            UpdateType.ADD_ALL ->
                result.addAll(
                    update.collection.subList(update.changePosition, update.changePosition + update.changeCount)
                        .map(mapFunction),
                    update.changePosition
                )
            UpdateType.STATE_CHANGE -> {
                // A state change carries no items, so only its state is forwarded in a new
                // StateChangeList.
                if (update is StateChangeList) {
                    result.bindHolder(StateChangeList<U>(state = update.state))
                }
            }
            else -> {
            }
        }
    }

}
