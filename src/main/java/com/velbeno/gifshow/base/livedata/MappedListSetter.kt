/*
 * Replaces the whole ListLiveData value with a new ChangeTrackingList that wraps a mutable copy of
 * the list mapFunction returns for each incoming item.
 */
package com.velbeno.gifshow.base.livedata

import app.adapter.ChangeTrackingList
import com.kwai.robust.PatchProxy

internal class MappedListSetter<T, U>(
    private val result: ListLiveData<U>,
    private val mapFunction: (T) -> List<U>

) : Function1<T, Unit> {

    override fun invoke(item: T) {
        if (PatchProxy.applyVoidOneRefs(item, this, MappedListSetter::class.java, "1")) return
        result.value = ChangeTrackingList<U>(mapFunction(item).toMutableList())
    }
}
