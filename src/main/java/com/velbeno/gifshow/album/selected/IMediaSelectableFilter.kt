package com.velbeno.gifshow.album.selected

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import java.io.Serializable

/**
 * A rule that decides whether an album item can be clicked, shown or selected. Each hook returns
 * 0 to allow, or a nonzero code that names the reason; the base rule allows everything.
 */
abstract class IMediaSelectableFilter : Serializable {

  open fun isClickable(media: ISelectableData): Int = 0

  open fun isDisplay(media: ISelectableData?): Int = 0

  open fun isSelectable(media: ISelectableData?, selectedList: List<ISelectableData>?): Int = 0

  open fun nonselectableAlert(): String? = null
}
