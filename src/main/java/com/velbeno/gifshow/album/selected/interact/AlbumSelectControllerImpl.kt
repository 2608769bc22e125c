package com.velbeno.gifshow.album.selected.interact

/**
 * Top-level, so every file in this package shares this TAG.
 */
const val TAG = "AlbumSelectControllerImpl"
