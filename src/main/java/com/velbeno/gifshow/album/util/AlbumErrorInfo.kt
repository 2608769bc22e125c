package com.velbeno.gifshow.album.util

import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumUiOption

/**
 * The messages the album shows when a limit of [limitOption] is hit, and how they are shown:
 * [mErrorType] 1 shows a dialog, anything else a toast. A limit without a configured alert has a
 * null message, and no tip is shown for it.
 */
class AlbumErrorInfo(limitOption: AlbumLimitOption, uiOption: AlbumUiOption) {
  var mErrorType: Int = 0
  var mReachMaxCountStr: String? = limitOption.maxCountAlert
  var mReachMaxDurationStr: String? = limitOption.maxTotalVideoDurationAlert
  var mSingleVideoReachMaxDurationStr: String? = limitOption.maxDurationPerVideoAlert
  var mNotReachSingleVideoMinDurationStr: String? = limitOption.minDurationPerVideoAlert
  var mReachMaxSizeStr: String? = limitOption.maxSizeAlert
  var mNotReachMinSizeStr: String? = limitOption.minSizeAlert
  var mNotReachMinHeightWidth: String? = limitOption.minHeightWidthAlert
  var mNonselectableStr: String? = null
}
