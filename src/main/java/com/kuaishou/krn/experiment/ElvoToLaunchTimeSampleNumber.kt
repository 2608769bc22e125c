/*
 * Reads the launch-time log sample number from the config store, falling back to 1000000.0 when
 * the store or value is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * Krn 桥启动耗时打点日志采样数
 */
object ElvoToLaunchTimeSampleNumber : () -> Double {

  override operator fun invoke(): Double = KrnInternalManager.get().getConfigStore()?.getValue(
    "elvoToLaunchTimeSampleNumber", Double::class.java, 1000000.0
  ) ?: 1000000.0

}
