/*
 * Checks a video's duration against inclusive bounds for the one hook chosen by filterType, and
 * leaves the other hooks to IMediaSelectableFilter. It returns 0 to pass, -8 when shorter than
 * minDuration and -9 when longer than maxDuration; a non-null alert overrides the superclass
 * message.
 */
package com.velbeno.gifshow.album.repo.filter

import com.velbeno.gifshow.album.selected.IMediaSelectableFilter
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

open class VideoDurationFilter @JvmOverloads constructor(
  val filterType: FilterType,
  val minDuration: Long = 0L,
  val maxDuration: Long = Long.MAX_VALUE,
  val alert: String? = null
) :IMediaSelectableFilter(){

  private fun checkVideoDuration(media: ISelectableData?): Int {
    return when {
      // Only media whose isVideoType is true reach the duration tests. Null media and other types
      // fall to the else branch and return 0, so an image passes whatever its duration.
      media?.isVideoType() == true && media.duration < minDuration -> {
        return -8 // 视频时长过短
      }
      media?.isVideoType() == true && media.duration > maxDuration -> {
        return -9 // 视频时长过长
      }
      else -> {
        0
      }
    }
  }

  override fun isClickable(media: ISelectableData): Int {
    return if (filterType == FilterType.CLICK) {
      return checkVideoDuration(media)
    } else {
      super.isClickable(media)
    }
  }

  override fun isDisplay(media: ISelectableData?): Int {
    return if (filterType == FilterType.DISPLAY) {
      return checkVideoDuration(media)
    } else {
      super.isDisplay(media)
    }
  }

  override fun isSelectable(media: ISelectableData?, selectedList: List<ISelectableData>?): Int {
    return if (filterType == FilterType.SELECT) {
      checkVideoDuration(media)
    } else {
      super.isSelectable(media, selectedList)
    }
  }

  override fun nonselectableAlert(): String? {
    return alert ?: super.nonselectableAlert()
  }
}
