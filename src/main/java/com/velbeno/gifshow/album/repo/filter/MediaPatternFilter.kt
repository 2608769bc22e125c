package com.velbeno.gifshow.album.repo.filter

import com.velbeno.gifshow.album.selected.IMediaSelectableFilter
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import java.io.File
import java.util.regex.Pattern

/**
 * Decides which files the album lists: a path must match one of [allowPatterns] (when any are
 * given), match none of [disallowPatterns], not be [blackFilePath], and the file must not be older
 * than [fetchAssetsStartTime] (ms) when that is set. Hidden items return -6 from [isDisplay].
 */
class MediaPatternFilter(
  val fetchAssetsStartTime: Long?,
  val blackFilePath: String?,
  val disallowPatterns: List<Pattern>?,
  val allowPatterns: List<Pattern>?
) : IMediaSelectableFilter() {

  override fun isDisplay(media: ISelectableData?): Int {
    val path = media?.path ?: return 0
    if (path.isEmpty()) {
      return 0
    }
    if (!blackFilePath.isNullOrEmpty() && path == blackFilePath) {
      return -6
    }
    if (!allowPatterns.isNullOrEmpty() && allowPatterns.none { it.matcher(path).matches() }) {
      return -6
    }
    if (!disallowPatterns.isNullOrEmpty() && disallowPatterns.any { it.matcher(path).matches() }) {
      return -6
    }
    val start = fetchAssetsStartTime
    if (start != null && start > 0) {
      val modified = File(path).lastModified()
      if (modified in 1 until start) {
        return -6
      }
    }
    return 0
  }
}
