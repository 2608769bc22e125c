package com.velbeno.gifshow.album.transition

import com.velbeno.gifshow.album.widget.preview.MediaPreviewBaseItem

/**
 * The preview page's side of the shared-element transition between the album grid and the
 * preview pager: told when the enter and exit animations start, run and end, when the pager is
 * shown or hidden, and asked for the page currently shown.
 */
interface ITransitionListener {
    fun onEnter()
    fun onEnterAnimationStart()
    fun onEnterAnimationUpdate(progress: Float)
    fun onEnterAnimationEnd()
    fun onExitAnimationStart()
    /** Progress (0 to 1) of the exit animation. */
    fun onExistAnimationUpdate(progress: Float)
    fun onViewPagerShow()
    fun onViewPagerHide()
    /** The transition could not run (no bitmap for the media); the pager is shown directly. */
    fun onError()
    fun getMediaPreviewItem(): MediaPreviewBaseItem?
}
