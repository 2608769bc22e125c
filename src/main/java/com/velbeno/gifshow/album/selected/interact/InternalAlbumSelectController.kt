/*
 * Extends IAlbumSelectController with the selection's live data, its refusal status, the last
 * added path and the videos' total duration, plus checks for selected videos and missing files.
 */
package com.velbeno.gifshow.album.selected.interact

import androidx.lifecycle.MutableLiveData
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import livedata.ListLiveData

// Hide non-public API
interface InternalAlbumSelectController : IAlbumSelectController {

  val selectItemStatus: MutableLiveData<Pair<Int, String>>

  val selectMediasTotalDuration: Long

  val selectListLiveData: ListLiveData<ISelectableData>

  val lastSelectPath: String?

  fun hasSelectedVideo(): Boolean
  fun removeUnExistSelectedFiles(): Boolean


}
