/*
 * Base binder for an album grid item that keeps an optional take-picture layout view. Its only
 * logic of its own sizes the item's root view to the full parent width and a given height.
 * Everything else comes from AbsAlbumItemViewBinder.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.kwai.robust.PatchProxy

abstract class AbsAlbumTakePhotoItemViewBinder(fragment: Fragment, viewType: Int):
        AbsAlbumItemViewBinder(fragment, viewType) {

    var mTakePictureLayout: View? = null

    /**
     * Existing layout params are kept and only their width and height change, so any
     * parent-specific settings survive. Plain params are created only when none exist. For
     * example, height 300 gives MATCH_PARENT x 300. If PatchProxy handles the call, none of this
     * runs.
     */
    override fun onLayoutItem(view: View, height: Int) {
        if (PatchProxy.isSupport(AbsAlbumTakePhotoItemViewBinder::class.java) &&
            PatchProxy.applyVoidTwoRefs(view, height, this, AbsAlbumTakePhotoItemViewBinder::class.java, "1")) {
            return
        }
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        } else {
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams.height = height
        }
    }
}
