/*
 * Gets each change to the selection; removals also carry the index the item held before it was
 * removed.
 */
package com.velbeno.gifshow.album.selected.interact

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

interface AlbumSelectListener {

  fun onItemRemoved(media: ISelectableData, preMediaIndex: Int)
  fun onItemAdded(media: ISelectableData)

  fun onItemSwapped(fromPos: Int, toPos: Int)

  fun onChangeAll(medias: List<ISelectableData>?)

}
