/*
 * Reads the memory monitor report sample ratio from the config store; it is 0.5 when the store or
 * value is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 内存监控数据上报采样比例
 */
object KdsMemoryMonitorSampleRatio : () -> Double {

  override operator fun invoke(): Double = KrnInternalManager.get().getConfigStore()?.getValue(
    "kdsMemoryMonitorSampleRatio", Double::class.java, 0.5
  ) ?: 0.5

}
