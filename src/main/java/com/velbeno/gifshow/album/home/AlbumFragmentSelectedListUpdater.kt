/*
 * Receives the tracked selection list and stores it in the view model, in the puzzle or non-puzzle
 * slot depending on whether the puzzle tab is active.
 */
package com.velbeno.gifshow.album.home

import app.adapter.ChangeTrackingList
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

class AlbumFragmentSelectedListUpdater(val vm: AlbumAssetViewModel) : Function1<ChangeTrackingList<ISelectableData>, Unit> {
    override fun invoke(it: ChangeTrackingList<ISelectableData>) {
        if (PatchProxy.applyVoidOneRefs(it, this, AlbumFragmentSelectedListUpdater::class.java, "1")) {
            return
        }
        if (vm.inPuzzleTab()) {
            // toList copies the current items, so later changes to the tracked list do not change
            // what the view model holds.
            vm.setSelectedListForPuzzle(it.list.toList())
        } else {
            vm.setSelectedListForNonPuzzle(it.list.toList())
        }
    }
}
