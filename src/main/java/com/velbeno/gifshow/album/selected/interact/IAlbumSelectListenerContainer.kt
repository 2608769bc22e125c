/*
 * Lets callers add, remove or drop all listeners that follow the album selection.
 */
package com.velbeno.gifshow.album.selected.interact

interface IAlbumSelectListenerContainer {
  fun registerSelectListener(listener: AlbumSelectListener)
  fun unRegisterSelectListener(listener: AlbumSelectListener)
  fun clearSelectListeners()
}
