package com.velbeno.gifshow.album

/** Given to a banner extension so the album can follow when the banner header expands or collapses. */
interface AlbumExtensionExpandListener
