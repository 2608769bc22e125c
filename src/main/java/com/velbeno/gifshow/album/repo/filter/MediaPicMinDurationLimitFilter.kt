package com.velbeno.gifshow.album.repo.filter

import com.velbeno.gifshow.album.selected.IMediaSelectableFilter
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

/**
 * Applies the minimum video duration to pictures too (a picture lasts as long as its clip
 * duration): a shorter item cannot be selected (-8) and shows [minDurationAlert].
 */
class MediaPicMinDurationLimitFilter(
  var minDuration: Int,
  var minDurationAlert: String?
) : IMediaSelectableFilter() {

  override fun isSelectable(media: ISelectableData?, selectedList: List<ISelectableData>?): Int {
    if (media == null || media.isVideoType) {
      return 0
    }
    val duration = if (media.clipDuration > 0) media.clipDuration else media.duration
    return if (duration in 1 until minDuration) -8 else 0
  }

  override fun nonselectableAlert(): String? = minDurationAlert
}
