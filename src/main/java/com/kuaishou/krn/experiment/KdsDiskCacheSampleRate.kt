/*
 * Reads the disk-read metric sample rate from the config store; it is 0.5 when the store or value
 * is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 用于Krn容器磁盘读取指标上报的采样率
 */
object KdsDiskCacheSampleRate : () -> Double {

  override operator fun invoke(): Double = KrnInternalManager.get().getConfigStore()?.getValue(
    "KdsDiskCacheSampleRate", Double::class.java, 0.5
  ) ?: 0.5

}
