package com.velbeno.gifshow.album.vm

/**
 * Codes of a refused selection, as the album's limit filters give them (0: no error).
 */
object SelectItemStatus {
  const val SELECT_VIDEO_NO_ERROR = 0
  const val SELECT_VIDEO_TO_SMALL = -2
  const val SELECT_VIDEO_TO_BIG = -3
  const val SELECT_VIDEO_SINGLE_VIDEO_TO_SHORT = -8
  const val SELECT_VIDEO_SINGLE_VIDEO_TO_LONG = -9
}
