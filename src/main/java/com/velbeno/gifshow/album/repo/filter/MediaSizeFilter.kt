/*
 * Checks a media item's size against inclusive bounds for just one of three hooks, picked by
 * filterType; the other two hooks defer to IMediaSelectableFilter. A result of 0 passes, -2 means
 * below minSize and -3 means above maxSize, and a non-null alert replaces the superclass message.
 */
package com.velbeno.gifshow.album.repo.filter

import com.velbeno.gifshow.album.selected.IMediaSelectableFilter
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

/**
 * [minSize] 最小筛选文件大小
 *
 * [maxSize] 最大筛选文件大小
 */
open class MediaSizeFilter @JvmOverloads constructor(
  val filterType: FilterType,
  val minSize: Long = 0L,
  val maxSize: Long = Long.MAX_VALUE,
  val alert: String? = null
) :
  IMediaSelectableFilter() {

  /**
   * Null media falls back to the bound itself, so it passes with 0. For example, with minSize 100,
   * size 99 gives -2 but size 100 gives 0.
   */
  private fun checkFileSize(media: ISelectableData?): Int {
    return when {
      (media?.size ?: minSize) < minSize -> {
        -2 // 文件过小
      }
      (media?.size ?: maxSize) > maxSize -> {
        -3 // 文件过大
      }
      else -> {
        0
      }
    }
  }

  override fun isClickable(media: ISelectableData): Int {
    return if (filterType == FilterType.CLICK) {
      checkFileSize(media)
    } else {
      super.isClickable(media)
    }
  }

  override fun isDisplay(media: ISelectableData?): Int {
    return if (filterType == FilterType.DISPLAY) {
      checkFileSize(media)
    } else {
      super.isDisplay(media)
    }
  }

  override fun isSelectable(media: ISelectableData?, selectedList: List<ISelectableData>?): Int {
    return if (filterType == FilterType.SELECT) {
      checkFileSize(media)
    } else {
      super.isSelectable(media, selectedList)
    }
  }

  override fun nonselectableAlert(): String? {
    return alert ?: super.nonselectableAlert()
  }
}
