/*
 * Reads the cold-launch optimization switch from the config store; the default is true, even when
 * the store is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 冷启动优化开关
 */
object KrnColdLaunchOptimize : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "krnColdLaunchOptimize230414", true
  ) ?: true

}
