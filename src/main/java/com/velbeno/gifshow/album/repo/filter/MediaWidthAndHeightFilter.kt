/*
 * Checks a media item's width and height against inclusive bounds for the one hook picked by
 * filterType, and leaves the other hooks to IMediaSelectableFilter. It returns 0 to pass, -4 when
 * either side is too small and -5 when either side is too large; a non-null alert overrides the
 * superclass message.
 */
package com.velbeno.gifshow.album.repo.filter

import com.velbeno.gifshow.album.selected.IMediaSelectableFilter
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

/**
 * [minWidth] 最小允许筛选图片宽度
 *
 * [maxWidth] 最大允许筛选图片宽度
 */
open class MediaWidthAndHeightFilter @JvmOverloads constructor(
  val filterType: FilterType,
  val minWidth: Int = 0,
  val maxWidth: Int = Int.MAX_VALUE,
  val minHeight: Int = 0,
  val maxHeight: Int = Int.MAX_VALUE,
  val alert:String ?= null
) :
  IMediaSelectableFilter() {

  private fun checkWidthAndHeight(media: ISelectableData?): Int {
    return when {
      (media?.width ?: minWidth) < minWidth || (media?.height ?: minHeight) < minHeight -> {
        -4 // 宽高过小
      }
      (media?.width ?: maxWidth) > maxWidth || (media?.height ?: maxHeight) > maxHeight -> {
        -5 // 宽高过大
      }
      else -> {
        0
      }
    }
  }

  override fun isClickable(media: ISelectableData): Int {
    return if (filterType == FilterType.CLICK) {
      checkWidthAndHeight(media)
    } else {
      super.isClickable(media)
    }
  }

  override fun isDisplay(media: ISelectableData?): Int {
    return if (filterType == FilterType.DISPLAY) {
      checkWidthAndHeight(media)
    } else {
      super.isDisplay(media)
    }
  }

  override fun isSelectable(media: ISelectableData?, selectedList: List<ISelectableData>?): Int {
    return if (filterType == FilterType.SELECT) {
      checkWidthAndHeight(media)
    } else {
      super.isSelectable(media, selectedList)
    }
  }

  override fun nonselectableAlert(): String? {
    return alert?:super.nonselectableAlert()
  }
}
