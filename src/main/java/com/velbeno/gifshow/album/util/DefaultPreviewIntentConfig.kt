package com.velbeno.gifshow.album.util

import com.velbeno.gifshow.album.IAlbumMainFragment
import java.io.Serializable

/** The preview config used when the host sets none: the preview opens inside the album page. */
class DefaultPreviewIntentConfig : IAlbumMainFragment.IPreviewIntentConfig, Serializable
