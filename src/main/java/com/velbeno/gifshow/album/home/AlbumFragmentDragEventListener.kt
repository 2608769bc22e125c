/*
 * Closes the album from drag gestures on the drag-scroll container. A fling with velocityY above
 * closeAlbumSpeed closes with code 3 when the content list is at its top and no preview page
 * shows. Dragging past the drag slop closes with code 2, but only when isFromSlideUp is set.
 */
package com.velbeno.gifshow.album.home

import com.kwai.moved.impls.widget.DragScrollContainerLayout
import com.kwai.robust.PatchProxy

class AlbumFragmentDragEventListener(val isFromSlideUp: Boolean, val fragment: AlbumFragment) : DragScrollContainerLayout.OnDragEventListener {
    /**
     * A plain drag down does nothing here; closing relies on the fling and slop callbacks.
     */
    override fun onDragDown() {
    }
    override fun onFlingY(velocityY: Float) {
        if (PatchProxy.isSupport(AlbumFragmentDragEventListener::class.java) && PatchProxy.applyVoidOneRefs(velocityY, this, AlbumFragmentDragEventListener::class.java, "2")) {
            return
        }
        // All three conditions must hold, so a fast fling while scrolled partway down the list
        // does not close.
        if (velocityY > fragment.closeAlbumSpeed && fragment.isContentListToTop() && !fragment.isPreviewPageShowing()) {
            fragment.onCloseCalled(3)
        }
    }
    override fun onDragOutDragSlop() {
        if (PatchProxy.applyVoid(null, this, AlbumFragmentDragEventListener::class.java, "1")) {
            return
        }
        if (isFromSlideUp) {
            fragment.onCloseCalled(2)
        }
    }
}
