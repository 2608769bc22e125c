package com.velbeno.gifshow.album.repo.filter

import com.velbeno.gifshow.album.selected.IMediaSelectableFilter
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import kotlin.math.max

/**
 * The limits the album UI puts on selection: count, per-video and total video duration, file size,
 * minimum width/height and image aspect ratio. A failed check returns its code (-1 count, -2/-3
 * size, -4 width/height, -7 total duration, -8/-9 video duration, -10 ratio) and makes
 * [nonselectableAlert] return that limit's alert.
 */
class MediaUiLimitFilter(
  var singleSelect: Boolean,
  var maxCount: Int,
  var maxCountAlert: String?,
  var minDurationPerVideo: Int,
  var minDurationPerVideoAlert: String?,
  var maxDurationPerVideo: Long,
  var maxDurationPerVideoAlert: String?,
  var maxTotalVideoDuration: Long,
  var maxTotalVideoDurationAlert: String?,
  var minSize: Long,
  var minSizeAlert: String?,
  var maxSize: Long,
  var maxSizeAlert: String?,
  var minHeight: Int,
  var minWidth: Int,
  var minHeightWidthAlert: String?,
  var maxImageRatio: Float,
  var maxImageTipAlert: String?
) : IMediaSelectableFilter() {

  /** true: a video's length for the maximum-duration checks is its clip duration when it has one. */
  var maxDurationUseSdk: Boolean = false

  @Transient
  private var lastAlert: String? = null

  override fun isSelectable(media: ISelectableData?, selectedList: List<ISelectableData>?): Int {
    lastAlert = null
    if (media == null) {
      return 0
    }
    val selected = selectedList ?: emptyList()
    if (!singleSelect && selected.size >= maxCount) {
      return fail(-1, maxCountAlert)
    }
    if (media.isVideoType) {
      if (media.duration < minDurationPerVideo) {
        return fail(-8, minDurationPerVideoAlert)
      }
      val checked = if (maxDurationUseSdk && media.clipDuration > 0) media.clipDuration else media.duration
      if (checked > maxDurationPerVideo) {
        return fail(-9, maxDurationPerVideoAlert)
      }
      val total = selected.filter { it.isVideoType }
        .sumOf { if (maxDurationUseSdk && it.clipDuration > 0) it.clipDuration else it.duration } + checked
      if (total > maxTotalVideoDuration) {
        return fail(-7, maxTotalVideoDurationAlert)
      }
    }
    val size = media.size
    if (size in 1 until minSize) {
      return fail(-2, minSizeAlert)
    }
    if (size > maxSize) {
      return fail(-3, maxSizeAlert)
    }
    if (media.width > 0 && media.height > 0) {
      if (media.width < minWidth || media.height < minHeight) {
        return fail(-4, minHeightWidthAlert)
      }
      if (!media.isVideoType && maxImageRatio > 0f) {
        val ratio = max(media.width.toFloat() / media.height, media.height.toFloat() / media.width)
        if (ratio > maxImageRatio) {
          return fail(-10, maxImageTipAlert)
        }
      }
    }
    return 0
  }

  override fun nonselectableAlert(): String? = lastAlert

  private fun fail(code: Int, alert: String?): Int {
    lastAlert = alert
    return code
  }
}
