/*
 * Holds a set of media filters and combines their verdicts on whether an item may be displayed,
 * clicked or selected. Each check walks the filters in set order and returns the first non-zero
 * code. It returns 0 when every filter passes or when no filter was ever added. The click and
 * select checks also store the rejecting filter's alert text in nonselectableAlert, so callers
 * should read it right after the check.
 */
package com.velbeno.gifshow.album.selected.interact

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.selected.IMediaSelectableFilter
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class MediaFilterList : Serializable {

    var filters: MutableSet<IMediaSelectableFilter>? = null
        private set

    var nonselectableAlert: String? = null
        private set

    fun add(filter: IMediaSelectableFilter) {
        if (PatchProxy.applyVoidOneRefs(filter, this, MediaFilterList::class.java, "1")) {
            return
        }

        if (filters == null) {
            // A copy-on-write set iterates over a snapshot, so a filter added during a check does
            // not disturb it, and a duplicate filter is ignored.
            filters = CopyOnWriteArraySet<IMediaSelectableFilter>()
        }

        filters?.add(filter)


    }
    fun isClickable(item: ISelectableData): Int {
        val proxyResult = PatchProxy.applyOneRefs(item, this, MediaFilterList::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) return proxyResult as Int
        // Cleared first, so a check that passes leaves no stale alert from an earlier rejection.
        nonselectableAlert = null

        filters?.forEach {
            val code = it.isClickable(item)
            if (code != 0) {
                nonselectableAlert = it.nonselectableAlert()
                return code
            }
        }
        return 0
    }

    /**
     * Unlike the click and select checks, this one leaves nonselectableAlert untouched.
     */
    fun isDisplay(item: ISelectableData?): Int {
        val proxyResult = PatchProxy.applyOneRefs(item, this, MediaFilterList::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) return proxyResult as Int
        filters?.forEach {
            val code = it.isDisplay(item)
            if (code != 0) {
                return code
            }
        }
        return 0
    }

    fun isSelectable(item: ISelectableData?, selectedItems: List<ISelectableData>?): Int {
        val proxyResult = PatchProxy.applyTwoRefs(item, selectedItems, this, MediaFilterList::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) return proxyResult as Int
        nonselectableAlert = null

        filters?.forEach {
            val code = it.isSelectable(item, selectedItems)
            if (code != 0) {
                nonselectableAlert = it.nonselectableAlert()
                return code
            }
        }
        return 0
    }
}
