package com.velbeno.gifshow.models

/**
 * One entry of the album's time list: its type (1 media, 3 year tag, 5 header, 6 month divider),
 * the media time in seconds, and the year and 0-based month of that time.
 */
data class TimeItem(
  val type: Int,
  val timestamp: Long,
  val year: Int,
  val month: Int
)
