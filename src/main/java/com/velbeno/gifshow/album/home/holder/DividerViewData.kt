package com.velbeno.gifshow.album.home.holder

import com.velbeno.gifshow.album.vm.viewdata.DataType
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

/**
 * A month divider in the album grid: its year and month (0-11) and the places the month's media
 * were taken at. It is part of the list but is never selected.
 */
open class DividerViewData @JvmOverloads constructor(
  @JvmField val year: Int,
  @JvmField val month: Int,
  @JvmField val locations: Collection<String>? = null
) : ISelectableData {

  override fun getPath(): String = ""

  override fun getDuration(): Long = 0L

  override fun getClipDuration(): Long = 0L

  override fun setClipDuration(clipDuration: Long) {}

  override fun getSize(): Long = 0L

  override fun getWidth(): Int = 0

  override fun getHeight(): Int = 0

  override fun getPosition(): Int = -1

  override fun isVideoType(): Boolean = false

  override fun getDataType(): DataType = DataType.CUSTOM

  override fun getTypeLoggerStr(): String = "divider"

  override fun objectEquals(other: Any?): Boolean =
    other is DividerViewData && other.year == year && other.month == month

  override fun contentEquals(other: Any?): Boolean =
    objectEquals(other) && (other as DividerViewData).locations == locations
}
