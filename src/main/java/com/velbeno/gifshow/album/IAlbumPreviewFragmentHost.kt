/*
 * Lets a host return its media preview fragment, which may be null.
 */
package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.preview.MediaPreviewFragment

interface IAlbumPreviewFragmentHost {
    fun getAlbumPreviewFragment(): MediaPreviewFragment?

}
