package com.velbeno.gifshow.album

import android.app.Activity
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.models.QMedia

/** Events of the album's main page that its host handles. */
interface IMainEventListener {
  /** The user pressed "next" with [data] selected. */
  fun onClickNextStep(
    data: List<ISelectableData>?,
    passThough: Boolean,
    kwaiPickerFrom: String?,
    resultType: String?,
    cameraText: String?
  )

  /** A single item was picked (single-pick mode). */
  fun onPickResult(media: QMedia?, from: String?)

  /** The selection is to be returned as the page result; the host may finish [activity]. */
  fun onSelectedDataAsResult(data: List<ISelectableData>?, activity: Activity?) {}

  /** A preview was opened. */
  fun onPreview() {}

  /** The user switched between single and multi select. */
  fun onSingleMultiSelectSwitch(isMulti: Boolean) {}
}
