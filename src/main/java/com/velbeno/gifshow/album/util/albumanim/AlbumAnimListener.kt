package com.velbeno.gifshow.album.util.albumanim

/**
 * Told when an album animation has finished, including one that was cut short and jumped to its
 * end state.
 */
interface AlbumAnimListener {
    fun animatorEndListener()
}
