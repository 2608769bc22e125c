/*
 * Carries plugin install and download flags, plus container-creation and plugin timing values,
 * across a Parcel through a companion Parceler. The OrElapsed and OrNow getters treat a stored
 * time of zero or less as unset and substitute the current clock reading. The trace getter is the
 * exception and substitutes 0.0.
 */
package com.kuaishou.krn.model

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.Parceler

@Parcelize
public class PluginTrackInfo : Parcelable {

  /**
   * 业务插件安装状态
   */
  public var isPluginInstalled = true

  /**
   * 业务插件下载状态
   */
  public var isPluginDownloaded = true

  /**
   * 准备容器 createView 的开始时间
   */
  public var containerCreateTime: Long = 0

  /**
   * 准备容器 createView 的开始时间 timestamp
   */
  public var containerCreateTimestamp: Long = 0

  /**
   * 准备容器 createView 的开始时间 Trace
   */
  private var containerCreateTraceTime: Double = 0.0

  /**
   * 业务插件安装 or 下载开始时间
   */
  public var pluginStartTime: Long = 0

  /**
   * 业务插件安装 or 下载结束时间
   */
  public var pluginEndTime: Long = 0

  /**
   * Elapsed realtime counts from boot. It is comparable only with other elapsedRealtime readings,
   * not with the wall-clock timestamp below.
   */
  public val containerCreateTimeOrElapsed: Long
    get() = containerCreateTime.takeIf { it > 0 } ?: SystemClock.elapsedRealtime()

  public val containerCreateTimestampOrNow: Long
    get() = containerCreateTimestamp.takeIf { it > 0 } ?: System.currentTimeMillis()

  public val containerCreateTraceTimeOrElapsed: Double
    get() = if (containerCreateTraceTime > 0) containerCreateTraceTime else 0.0

  companion object : Parceler<PluginTrackInfo> {
    /**
     * Writes seven values in a fixed order, and create must read them back in exactly that order.
     * A field added to one method but not the other shifts every later read. Booleans are written
     * as the bytes 1 and 0.
     */
    override fun PluginTrackInfo.write(parcel: Parcel, flags: Int) {
      parcel.writeByte(if (isPluginInstalled) 1 else 0)
      parcel.writeByte(if (isPluginDownloaded) 1 else 0)
      parcel.writeLong(containerCreateTime)
      parcel.writeLong(containerCreateTimestamp)
      parcel.writeDouble(containerCreateTraceTime)
      parcel.writeLong(pluginStartTime)
      parcel.writeLong(pluginEndTime)
    }

    override fun create(parcel: Parcel): PluginTrackInfo = PluginTrackInfo().apply {
      // Any nonzero byte reads back as true.
      isPluginInstalled = parcel.readByte() != 0.toByte()
      isPluginDownloaded = parcel.readByte() != 0.toByte()
      containerCreateTime = parcel.readLong()
      containerCreateTimestamp = parcel.readLong()
      containerCreateTraceTime = parcel.readDouble()
      pluginStartTime = parcel.readLong()
      pluginEndTime = parcel.readLong()
    }
  }
}
