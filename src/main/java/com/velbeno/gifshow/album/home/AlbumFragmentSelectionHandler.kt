/*
 * Finishes a selected-files existence check for the album fragment. It reports the result to the
 * main event listener and may reload the selection manager's list from the view model. It always
 * dismisses the loading dialog.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy
import kotlin.jvm.internal.Ref

class AlbumFragmentSelectionHandler(val preSelectedDataCount: Ref.IntRef, val fragment: AlbumFragment) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(existenceResult: Boolean, updateSelectedList: Boolean) {
        if (PatchProxy.isSupport(AlbumFragmentSelectionHandler::class.java) && PatchProxy.applyVoidTwoRefs(existenceResult, updateSelectedList, this, AlbumFragmentSelectionHandler::class.java, "1")) {
            return
        }
        // The shared ref is read when the callback runs, so the count stored at that moment
        // decides; with zero pre-selected items the listener hears nothing.
        if (preSelectedDataCount.element > 0) {
            fragment.mMainEventListener?.onCheckSelectedFilesExistenceFinished(existenceResult)
        }
        if (updateSelectedList) {
            // If the view model or its selected medias are null, the selection manager keeps its
            // current list.
            fragment.mViewModel?.getSelectedMedias()?.let {
                fragment.mMediaSelectManager?.setSelectedList(it)
            }
        }
        fragment.dismissLoadingDialog(true)
    }
}
