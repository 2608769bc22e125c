package com.velbeno.gifshow.album.repo.filter

/** Which hook of a filter applies its check: click, display or select. */
enum class FilterType {
  CLICK,
  DISPLAY,
  SELECT
}
