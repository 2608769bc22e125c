/*
 * Describes one row; dateStr and viewTypeStr default to values derived from timestamp and type
 * unless passed.
 */
package com.velbeno.gifshow.models

import app.album.ItemTypeNames
import com.velbeno.gifshow.album.util.Util

data class LineInfo(
  val type: Int,
  val mediaIndex: Int,
  val timestamp: Long,
  val hasBottomPadding: Boolean,
  val dateStr: String = Util.formatDate(timestamp),
  val viewTypeStr: String = ItemTypeNames.typeName(type)
)
