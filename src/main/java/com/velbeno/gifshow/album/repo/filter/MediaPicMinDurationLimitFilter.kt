package com.velbeno.gifshow.album.repo.filter

import com.velbeno.gifshow.album.selected.IMediaSelectableFilter
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

/**
 * Applies the minimum video duration to pictures too (a picture lasts as long as its clip
 * duration): a shorter item cannot be selected (-8) and shows [minDurationPerVideoAlert].
 */
class MediaPicMinDurationLimitFilter(
  var minDurationPerVideo: Int,
  var minDurationPerVideoAlert: String?
) : IMediaSelectableFilter() {

  /** Carried with the album's other limit filters; a picture's duration is the same either way. */
  var maxDurationUseSdk: Boolean = false

  override fun isSelectable(media: ISelectableData?, selectedList: List<ISelectableData>?): Int {
    if (media == null || media.isVideoType) {
      return 0
    }
    val duration = if (media.clipDuration > 0) media.clipDuration else media.duration
    return if (duration in 1 until minDurationPerVideo) -8 else 0
  }

  override fun nonselectableAlert(): String? = minDurationPerVideoAlert
}
