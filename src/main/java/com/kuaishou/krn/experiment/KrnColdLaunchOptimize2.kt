/*
 * Reads the krnColdLaunchOptimizeV8Lite switch from the config store; it is true when the store or
 * value is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnColdLaunchOptimize2 : () -> Boolean {

  override operator fun invoke(): Boolean = KrnInternalManager.get().getConfigStore()?.getBoolean(
    "krnColdLaunchOptimizeV8Lite", true
  ) ?: true

}
